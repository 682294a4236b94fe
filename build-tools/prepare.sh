#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes (and libs/*.jar)
#     into target/classes, its res/ for aapt (aapt v1 wants <item type="id"> for <id>);
#  2. runs Debian's aapt to make R for the app's package and every package whose R the code reads,
#     and the resource table target/resources.ap_ that Robolectric loads;
#  3. stages src/main/java less the files named in excluded-sources.txt, plus stubs/ and the
#     generated R, into target/staged-src, which both compilers read.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.velbevan.newland.workplus
# packages whose R the code imports and that no first-commit R.java holds
CODE_R_PACKAGES="com.jalvevia.cassdk cn.galtatix.lib_open com.jalvevia.nlpcassdk com.velbevan.workplus.nlpccs com.selnotro.watermark com.rockerhieu.emojicon org.apache.cordova"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

python3 build-tools/public_ids.py
rm -rf $T/classes $T/test-classes
mkdir -p $T/classes $T/aar-unpacked $T/generated-sources/r
extra="$(echo $CODE_R_PACKAGES | tr ' ' ':')"
resargs=()
for aar in $T/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      grep -rlZ '<id name=' "$dir/res" 2>/dev/null | xargs -0 -r sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' || true
    fi
    if [ -d "$dir/res/layout" ]; then
      # aapt v1 does not see an @+id that a layout declares after its first @id use: declare them first
      mkdir -p "$dir/res/values"
      { echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res" | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$dir/res/values/layout_ids.xml"
    fi
    touch "$dir/.done"
  fi
  # classes are unpacked anew each build, so no class of a source that is gone stays behind
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
  for j in "$dir"/libs/*.jar; do if [ -e "$j" ]; then unzip -q -o "$j" -d $T/classes -x "META-INF/*" 2>/dev/null; fi; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done

rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_

rm -rf $T/staged-src; mkdir -p $T/staged-src
excludes=$(mktemp)
grep -vE '^\s*(#|$)' excluded-sources.txt > "$excludes" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | grep -vxF -f "$excludes" | tar -cf - -T -) | tar -xf - -C $T/staged-src
rm -f "$excludes"
[ -d stubs ] && cp -r stubs/. $T/staged-src/
cp -r $T/generated-sources/r/. $T/staged-src/
python3 build-tools/synthetic.py $T/staged-src src/main/res
