#!/usr/bin/env bash
# Prepares the Android side of the build: unpacks the AARs that dependency:copy put in target/aar,
# puts their classes into target/classes (on the compile and test classpaths), remaps vlayout and
# slider to androidx, and has Debian's aapt make R.java and the resource apk that Robolectric reads.
set -euo pipefail
base=$1
target=$2
aar=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

jetifier_cp=$(ls "$target"/jetifier/*.jar | tr '\n' ':')
for lib in vlayout slider; do
  if [ ! -f "$aar/$lib.jetified" ]; then
    java -cp "$jetifier_cp" "$base/build/Jetify.java" "$aar/$lib.aar" "$aar/$lib.jetified.aar"
    touch "$aar/$lib.jetified"
  fi
done

res_dirs=()
for file in "$aar"/*.aar; do
  name=$(basename "$file" .aar)
  case $name in vlayout|slider) continue ;; esac
  dir=$aar/${name%.jetified}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$file" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    # Debian's aapt reads neither <id name=".."/> nor a format on an android: attr in a styleable.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
  fi
done

for file in "$target"/aar-test/*.aar; do
  unzip -p "$file" classes.jar > "$target/aar-test/classes.jar"
  unzip -qo "$target/aar-test/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done

# Each library whose classes read their own R at run time gets one, with the app's ids.
extra=$(for dir in "$aar"/*/; do
  [ -d "$dir/res" ] || continue
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1
done | grep -vxE 'androidx\.cardview|androidx\.lifecycle\.viewmodel\.savedstate' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.caldetro.book
PROPS
