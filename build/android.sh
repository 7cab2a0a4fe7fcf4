#!/usr/bin/env bash
# Android steps of the Maven build (called by maven-antrun-plugin in generate-sources):
# unpacks the AARs onto the class paths, makes R and the resources apk with Debian's aapt,
# rewrites arouter-api's android.support.v4 names to AndroidX and compiles the route
# processor's adapter. Arguments: project dir, build dir, framework-res.apk.
set -euo pipefail
base=$1 out=$2 framework=$3
cd "$base"

unpack() { # $1 folder of .aar files, $2 class output folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null
      done
      # aapt v1 rejects three forms in these AARs' resources
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -exec perl -0pi -e \
          's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
           s/<attr format="[^"]*" name="(android:[^"]*)"\s*\/>/<attr name="$1"\/>/g;
           s/="\@id\//="\@+id\//g if $ARGV =~ m{/layout[^/]*/}' {} +
      fi
    fi
  done
}
mkdir -p "$out/classes" "$out/test-classes" "$out/aar"
unpack "$out/aars" "$out/classes"
unpack "$out/test-aars" "$out/test-classes"

# R for the app package, the clean module and every AAR with resource ids
packages=com.dranemex.module.clean
res=()
for dir in $(ls -d "$out"/aar/*/ | sort); do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" "${assets[@]}" -J "$out/generated-sources/r" -F "$out/app.ap_" \
  --extra-packages "$packages"

# arouter-api still names android.support.v4 classes (Jetifier's work under Gradle)
if [ ! -e "$out/arouter-jetified" ]; then
  java -cp "$out/tools/asm.jar:$out/tools/asm-commons.jar" build/Jetify.java "$out/classes/com/alibaba/android/arouter"
  touch "$out/arouter-jetified"
fi

# the adapter that lets arouter-compiler's RouteProcessor see AndroidX fragments
mkdir -p "$out/processor"
javac -nowarn -proc:none -d "$out/processor" -cp "$out/tools/arouter-compiler.jar" build/RouteProcessorAdapter.java
