#!/usr/bin/env bash
# Build step for the Android parts Maven cannot do (run by exec-maven-plugin in generate-sources):
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar-files (test ones to
#     target/aar-test-files) and puts its classes.jar (+ libs/*.jar) on the class path by
#     extracting it into target/classes (test AARs: target/test-classes);
#  2. builds the database asset frdriverdb.sql (a SQLite file) with Debian's sqlite3 from the SQL
#     text src/main/database/frdriverdb.sql, beside a copy of src/main/assets in target/assets;
#  3. runs Debian's aapt v1 (apt: aapt android-framework-res) once over src/main/res and every AAR's
#     res/: R.java for the app and each library with resources (non-empty R.txt) into
#     target/generated-sources/r, and target/resources.ap_ (resource table, binary manifest,
#     assets) that Robolectric loads via com/android/tools/test_config.properties.
set -euo pipefail
target=${1:?usage: android.sh TARGET_DIR}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
skip_r=androidx.cardview   # its R.java is committed (ids pinned by src/main/res/values/public.xml)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v sqlite3 >/dev/null || { echo "sqlite3 missing: apt-get install sqlite3" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # ZIP DIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (f=$(realpath "$1"); cd "$2" && jar xf "$f"); fi
}
classes_into() { # AAR_DIR CLASSES_DIR
  [ -f "$1/classes.jar" ] && extract "$1/classes.jar" "$2"
  for j in "$1"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$2"; done
  return 0
}

res_args=() pkgs=()
for f in "$target"/aar-files/*.aar; do
  d="$target/aar/$(basename "$f" .aar)"
  rm -rf "$d"; extract "$f" "$d"
  classes_into "$d" "$target/classes"
  if [ -d "$d/res" ]; then
    # aapt v1 predates syntax these AARs use: <id name=".."/>, format= on android: attrs in
    # declare-styleable, and @id/ references to ids declared further down the file.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$skip_r" ]; then pkgs+=("$pkg"); fi
done
for f in "$target"/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  d="$target/aar-test/$(basename "$f" .aar)"
  rm -rf "$d"; extract "$f" "$d"
  classes_into "$d" "$target/test-classes"
done

assets="$target/assets"
rm -rf "$assets"; mkdir -p "$assets"; cp -r src/main/assets/. "$assets"
sqlite3 "$assets/frdriverdb.sql" < src/main/database/frdriverdb.sql

gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A "$assets" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
