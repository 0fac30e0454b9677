#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven resolved (their classes into
# target/classes, the test-only ones into target/test-classes), makes R and the binary resources
# with Debian's aapt, and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/test-config/com/android/tools
RES=(); PKGS=()
unpack() { # $1: the list that Maven wrote, $2: where the classes go
  for aar in $(tr ':' ' ' < $1); do
    d=$T/aar/$(basename $(dirname $(dirname $(dirname $aar))))-$(basename $aar .aar)
    [ -d $d ] && continue
    unzip -qo $aar -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
      [ -f $jar ] && unzip -qo $jar -x 'META-INF/*' -d $2
    done
    [ -n "$(ls -A $d/res 2>/dev/null)" ] && RES+=(-S $d/res)
    PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  done
}
unpack $T/aars-runtime.txt $T/classes
EXTRA=$(IFS=:; echo "${PKGS[*]}")
unpack $T/aars-test.txt $T/test-classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${RES[@]}" \
  --extra-packages $EXTRA -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=org.synevik.engelsiz
EOF
