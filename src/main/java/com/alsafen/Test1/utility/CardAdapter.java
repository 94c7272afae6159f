/*
 * Supplies CardViews by position, with their count and a base elevation.
 */
package com.alsafen.Test1.utility;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 6;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);
}
