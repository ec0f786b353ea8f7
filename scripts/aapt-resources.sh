#!/bin/sh
# Build step (generate-sources): unpacks the AAR libraries in target/aar, puts their classes in
# target/classes, and links their resources with src/main/res into target/res.apk and the R classes
# with Debian's aapt v1. Argument: the framework-res.apk to link against.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
RES=""
PKGS=""
for f in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    # aapt v1 reads neither formats on android: attributes, <id name/> nor @id/ of ids not yet made.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<id name="([^"]*)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    RES="$RES -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # A package whose R class the sources already hold keeps that one copy.
    [ -f "src/main/java/$(echo "$pkg" | tr . /)/R.java" ] || PKGS="$PKGS:$pkg"
  fi
done
for f in $T/aar-test/*.aar; do
  [ -f "$f" ] || continue
  d=$T/aar-x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*'
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res $RES $ASSETS -I "$1" -J $T/generated-sources/r --extra-packages "com.cydario.camera.ui$PKGS" -F $T/res.apk
