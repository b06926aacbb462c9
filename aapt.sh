#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aar: their classes go to the class path
# (androidx.test:monitor's to the tests'), their res/ and the app's go through Debian's aapt
# into $1/resources.apk and the libraries' R classes. The app's R that aapt writes is dropped:
# src/main/java holds the app's R, whose ids res/values/public.xml pins. Last, Robolectric is
# pointed at the APK and the manifest.
set -euo pipefail
t=$1
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
for f in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $d in */monitor-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.apk" \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.coordinatorlayout:androidx.core:androidx.recyclerview:androidx.transition:androidx.viewpager2:com.google.android.material
rm "$t/generated-sources/r/bravalor/QAibadhi/R.java"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.apk" "$PWD/src/main/AndroidManifest.xml" \
  > "$t/test-classes/com/android/tools/test_config.properties"
