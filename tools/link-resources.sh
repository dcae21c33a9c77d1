#!/usr/bin/env bash
# Links src/main/res with the resources of every unpacked AAR through Debian's aapt, writes R for
# the app and each library package, brings the AARs' classes onto the class path and points
# Robolectric at the linked resources. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar-res" "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/aar-res" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar) d=$t/aar/$n
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes"; fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$t/aar-res/$n"
  # The three changes Debian's aapt 10 needs to read the libraries' resources.
  find "$t/aar-res/$n" -path '*/values*' -name '*.xml' -exec perl -pi -e '
    s/<id\b/<item type="id"/g; s#</id>#</item>#g;
    s/<attr\b[^>]*name="android:[^>]*>/($x = $&) =~ s#\s+format="[^"]*"##; $x/ge' {} +
  find "$t/aar-res/$n" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$t/aar-res/$n")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$t/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.pelnotra.promusic\n' \
  "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$t/test-classes/com/android/tools/test_config.properties"
