# Makes R and the resource apk (with the assets) with Debian's aapt (run by Maven in generate-sources).
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; EP=""
for f in $T/aars/*.aar; do
  d=${f%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $f) classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' || true)
  if [ -d $d/res ]; then S="$S -S $d/res"; EP="$EP:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
for f in $T/test-aars/*.aar; do  # test-only aars: their classes on the test classpath
  [ -f $T/aars/$(basename $f) ] || (cd $T/test-classes && unzip -p ../../$f classes.jar > /tmp/yyd-t.jar && unzip -qo /tmp/yyd-t.jar -x 'META-INF/*' || true)
done
M=src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay ${EP:+--extra-packages ${EP#:}} -M $M -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.talvolin.yyd\n' \
  "$PWD/$M" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
