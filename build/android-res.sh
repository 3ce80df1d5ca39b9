#!/usr/bin/env bash
# Unpacks the AAR dependencies into target/classes and runs Debian's aapt over src/main/res:
# R.java for the app and the libraries that read their own R, the resource APK and the
# test_config.properties that Robolectric's binary resource mode reads.
set -euo pipefail
base=$(pwd)
t=$base/target
mkdir -p "$t/classes" "$t/aar/x" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for a in "$t"/aar/*.aar; do
  n=$(basename "$a" .aar)
  d=$t/aar/x/$n
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
    touch "$d/.done"
  fi
done
# Libraries whose code reads its own R: res dir and package of each.
res=() ; pkgs=()
for n in library-1.3.1 drawee-0.9.0 recyclerview-v7-25.3.1; do
  d=$t/aar/x/$n
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
# The first commit ships its own Manifest class.
rm -f "$t/generated-sources/r/com/rallevel/android/launcher/Manifest.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.rallevel.android.launcher
PROPS
