#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes,
# packages the app's resources with theirs through aapt (every R class that the code imports,
# listed in r-packages.txt), and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
pkgs=($(grep -v '^#' r-packages.txt))
res=()
for a in $t/aars/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$a")")
    # aapt takes an android: attribute with a format as a second definition of it
    [ -f "$d/res/values/values.xml" ] && sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d/res/values/values.xml"
    # nor the short <id name=".."/> form of newer AARs (lifecycle 2.3, savedstate 1.1)
    [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name="\([^"]*\)"\/>/<item name="\1" type="id"\/>/g' "$d/res/values/values.xml"
  fi
  [ -f "$d/classes.jar" ] && (cd $t/classes && jar xf "../aars/$(basename "$d")/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/assets
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.ixlalor.gamespace
P
