/*
 * Holds static counts used across the app, such as questions per exercise and the number of
 * themes.
 */
package com.alsafen.Test1;

public class config {

    public static int exercice_number_question = 20 ;

    public static int number_of_them = 10;

    public static int alltest_number = 54;

    public static String banner = "ca-app-pub-0000000000000000/0000000000";

}
