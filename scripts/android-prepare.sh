#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) after maven-dependency-plugin copied the AAR files to
#   target/aar-files/main/*.aar (compile scope) and target/aar-files/test/*.aar (test scope).
# 1. unzips each AAR to target/aar/<scope>/<name>/
# 2. extracts classes.jar (+ libs/*.jar) of main AARs into target/classes, of test AARs into
#    target/test-classes, so javac and surefire see them (Maven puts no AAR on a class path)
# 3. runs Debian's aapt over src/main/res, stubs/res (if there) and every main AAR's res/:
#    R.java for the app package, each AAR package and each stand-in package that uses R
#    -> target/generated-sources/aapt; target/resources.ap_ (manifest, arsc, res, assets) for Robolectric
# Usage: android-prepare.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# stand-in packages whose classes use their own R
STUB_PACKAGES="com.leo.afbaselibrary"
for t in aapt unzip; do
  command -v $t >/dev/null || { echo "$t not found: run scripts/install-deps.sh" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: run scripts/install-deps.sh" >&2; exit 1; }

extract() { # <scope> <class output dir>
  local scope=$1 classes=$2 aar name d
  mkdir -p "$classes"
  for aar in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d="$OUT/aar/$scope/$name"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -q -o "$j" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]   # 11: nothing matched -x
      done
    fi
  done
}
extract main "$OUT/classes"
extract test "$OUT/test-classes"

GEN="$OUT/generated-sources/aapt"
rm -rf "$GEN"; mkdir -p "$GEN"
res_args=(-S "$BASE/src/main/res")   # the first -S wins on conflicts: app res overrides library res
if [ -d "$BASE/stubs/res" ]; then res_args+=(-S "$BASE/stubs/res"); fi
extra=($STUB_PACKAGES)
for d in "$OUT"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then extra+=("$pkg"); fi
done
asset_args=(); if [ -d "$BASE/src/main/assets" ]; then asset_args=(-A "$BASE/src/main/assets"); fi
extra_joined=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)   # two AARs may share a package
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra_joined" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
