#!/bin/bash
# Compiles the app's resources together with those of its AAR dependencies using
# Debian's aapt (aapt 1) against Debian's framework-res.apk (API 29), and stages the
# sources that are in the build. Run by Maven (maven-antrun-plugin, generate-sources)
# with the file that maven-dependency-plugin:build-classpath wrote: the AAR paths.
# Writes:
#   target/staged-sources/                 the files that build-list/*.txt name (paths below src/main/java)
#   target/aar/<name>/                     each AAR unpacked (res/, R.txt, AndroidManifest.xml)
#   target/classes/                        the classes of every AAR (its classes.jar)
#   target/generated-sources/r/**/R.java   R of the app (aapt) and of every AAR package that has an R.txt
#   target/R.txt                           all symbols with their final ids
#   target/resources.ap_                   compiled resources + manifest, loaded by Robolectric
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
set -euo pipefail
cd "$(dirname "$0")"
T=${2:-target}                       # the build directory (Maven's project.build.directory)
LISTS=${3:-build-list/*.txt}         # which lists to stage (a helper may add its own for a try)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

# the sources in the build: every line of build-list/*.txt that is not blank or a comment
rm -rf $T/staged-sources
mkdir -p $T/staged-sources
T_ABS=$(cd $T && pwd)
# shellcheck disable=SC2086
sed -e 's/#.*//' -e 's/[[:space:]]*$//' $LISTS | awk 'NF' | sort -u |
  (cd src/main/java && xargs -r cp --parents -t "$T_ABS/staged-sources")

rm -rf $T/aar
mkdir -p $T/aar $T/classes
for aar in $(tr ':' ' ' < "$1"); do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
  done
done

# aapt1 does not read some aapt2-era syntax found in AAR resources:
#  - <id name="x"/>                 -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/> inside declare-styleable (a framework attr may not get a format)
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +

# aapt1 rejects an @id/x that is used before its @+id/x in the same file: declare every id up front.
mkdir -p $T/aapt-ids/res/values
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  (grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res $T/aar/*/res 2>/dev/null || true) | sort -u |
    sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > $T/aapt-ids/res/values/ids.xml

RES=(-S src/main/res)      # the first -S wins on conflicts: app before libraries
for d in $T/aar/*/; do
  case $d in */support-compat-*/) continue;; esac   # uCrop's support-compat: classes only, androidx core has its res
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
done
RES+=(-S $T/aapt-ids/res)
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi

rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages com.yalantis.ucrop -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T

# An R class for each AAR package that has an R.txt: the symbols that AAR lists, with the final ids.
for d in $T/aar/*/; do
  if [ ! -s "$d/R.txt" ]; then continue; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ "$pkg" = com.yalantis.ucrop ]; then continue; fi    # --extra-packages wrote it, with the app's ucrop_* too
  mkdir -p "$T/generated-sources/r/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { final[$2 " " $3] = $0; next }
    ($2 " " $3) in final {
      $0 = final[$2 " " $3]; type = $2
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); body[type] = body[type] "    public static final int[] " $3 " = " v ";\n" }
      else body[type] = body[type] "    public static final int " $3 " = " $4 ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
    }' $T/R.txt "$d/R.txt" > "$T/generated-sources/r/${pkg//.//}/R.java"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T_ABS/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PACKAGE
EOT
