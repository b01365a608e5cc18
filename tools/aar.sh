#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, links the
# resources of the AARs and the app with aapt2 into one APK and R classes, writes Robolectric's
# test_config.properties, and makes the hosts file and trust store that point the shipped game URLs'
# host names at the stand-in site on this machine.
set -euo pipefail
T=$1
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/res" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/shim/res/values"
libs=() pkgs=()
for a in "$T"/aars/*.aar "$T"/aars-test/*.aar; do
  n=$(basename "$a" .aar) d="$T/aar/$n"
  out="$T/classes"
  [ "${a%/*}" = "$T/aars-test" ] && { [ -e "$T/aars/$n.aar" ] && continue; out="$T/test-classes"; }
  if [ ! -d "$d" ]; then
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  fi
  if [ "$out" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$T/res/$n.zip" ] || aapt2 compile --dir "$d/res" -o "$T/res/$n.zip"
    libs+=(-R "$T/res/$n.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# androidx.core uses android:attr/lStar (API 31), which the framework APK here lacks
if [ ! -f "$T/shim.apk" ]; then
  echo '<manifest package="android"/>' > "$T/shim/AndroidManifest.xml"
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$T/shim/res/values/attrs.xml"
  aapt2 compile --dir "$T/shim/res" -o "$T/shim/res.zip"
  aapt2 link -o "$T/shim.apk" -I "$FW" --manifest "$T/shim/AndroidManifest.xml" "$T/shim/res.zip"
fi
rm -f "$T/res/app.zip"
aapt2 compile --dir src/main/res -o "$T/res/app.zip"
aapt2 link -o "$T/resources.ap_" -I "$FW" -I "$T/shim.apk" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${libs[@]}" -R "$T/res/app.zip" --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=app.squid.game.roblox
P
# The host names of the shipped URLs, answered by 127.0.0.1, and a certificate for the stand-in site
hosts=$(grep -o 'https://[^/<]*' src/main/res/values/arrays.xml | cut -c9- | sort -u | tr '\n' ' ')
echo "127.0.0.1 localhost $hosts" > "$T/hosts"
if [ ! -f "$T/site.p12" ]; then
  keytool -genkeypair -alias site -keyalg RSA -dname CN=localhost -validity 3650 -storetype PKCS12 \
    -ext "SAN=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)dns:localhost" \
    -keystore "$T/site.p12" -storepass changeit -keypass changeit 2>/dev/null
fi
