#!/usr/bin/env bash
# prepare-aars.sh - run before `mvn`, and again whenever dependencies change.
# Maven puts no AAR on a class path. For every AAR in this project's dependency graph it
#  1. copies the AAR's classes.jar into the local repository as <artifactId>-<version>.jar,
#     beside the .aar, so that the dependency resolves as a plain jar (POMs written by Gradle
#     refer to most AARs with type jar; for those with type aar, the build extension
#     local.build:aar-as-jar, installed here from build-ext/, maps type aar to that jar);
#  2. extracts its res/ and AndroidManifest.xml into .aars/ and lists them in .aars/libs.txt
#     (package name and res dir, dependencies before dependents) for gen-res.sh.
set -euo pipefail
cd "$(dirname "$0")"
M2=${M2_REPO:-$HOME/.m2/repository}
MVN=${MVN:-mvn -B -q -Dstyle.color=never}
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
WORK=.aars
mkdir -p "$WORK"

# 1. the build extension (one XML file in a jar)
ext="$M2/local/build/aar-as-jar/1/aar-as-jar-1.jar"
if [ ! -f "$ext" ] || [ build-ext/META-INF/plexus/components.xml -nt "$ext" ]; then
  (cd build-ext && jar cf "../$WORK/aar-as-jar.jar" META-INF)
  # run outside the project: Maven cannot read pom.xml before this extension is installed
  (cd "$WORK" && $MVN install:install-file -Dfile=aar-as-jar.jar -DgroupId=local.build \
       -DartifactId=aar-as-jar -Dversion=1 -Dpackaging=jar)
fi

# 2. the dependency graph; collecting it reads POMs only, no jar or aar is needed yet
${MVN/ -q/} "$DEP:tree" -DoutputFile="$PWD/$WORK/tree.txt" -DoutputType=text > "$WORK/tree.log" 2>&1 \
  || { cat "$WORK/tree.log"; exit 1; }
if grep -q 'The POM for .* is missing' "$WORK/tree.log"; then
  grep 'The POM for .* is missing' "$WORK/tree.log" >&2
  echo "prepare-aars: ERROR: the registry does not serve these; pick versions that it does" >&2; exit 1
fi
# g:a:type:version:scope, in tree (pre-)order, first occurrence only
grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:(jar|aar):[^: ]+:(compile|runtime|provided|test)' "$WORK/tree.txt" \
  | awk -F: '!seen[$1":"$2":"$4]++' > "$WORK/gavs.txt"

aars=()
while IFS=: read -r g a t v s; do
  d="$M2/${g//.//}/$a/$v"
  if [ "$t" = aar ] || grep -qs '<packaging>aar</packaging>' "$d/$a-$v.pom"; then
    aars+=("$g:$a:$v:$s")
  fi
done < "$WORK/gavs.txt"
echo "prepare-aars: ${#aars[@]} AARs in the graph"

# 3. download the .aar files that are not there yet, in one Maven run of a throwaway POM
missing=()
for x in "${aars[@]}"; do
  IFS=: read -r g a v s <<< "$x"
  [ -f "$M2/${g//.//}/$a/$v/$a-$v.aar" ] || missing+=("$g:$a:$v")
done
if [ ${#missing[@]} -gt 0 ]; then
  {
    echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>local.build</groupId><artifactId>fetch-aars</artifactId><version>1</version><dependencies>'
    for x in "${missing[@]}"; do
      IFS=: read -r g a v <<< "$x"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } > "$WORK/fetch-pom.xml"
  $MVN -f "$WORK/fetch-pom.xml" "$DEP:resolve"
fi

# 4. classes.jar -> local repository; res/ + manifest -> .aars/
: > "$WORK/libs.txt.tmp"
for x in "${aars[@]}"; do
  IFS=: read -r g a v s <<< "$x"
  d="$M2/${g//.//}/$a/$v"; aar="$d/$a-$v.aar"; jar="$d/$a-$v.jar"
  if [ ! -f "$jar" ] || [ "$aar" -nt "$jar" ]; then
    rm -rf "$WORK/x" && mkdir -p "$WORK/x/classes"
    unzip -q "$aar" 'classes.jar' 'libs/*.jar' -d "$WORK/x" 2>/dev/null || true
    if [ -d "$WORK/x/libs" ] || [ ! -f "$WORK/x/classes.jar" ]; then
      # classes.jar plus libs/*.jar (emoji2 has libs/repackaged.jar) merged in one jar; or an empty jar
      for j in "$WORK/x/classes.jar" "$WORK/x"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$WORK/x/classes"
      done
      mkdir -p "$WORK/x/classes/META-INF"
      jar cf "$jar.tmp" -C "$WORK/x/classes" .
    else
      mv "$WORK/x/classes.jar" "$jar.tmp"
    fi
    mv "$jar.tmp" "$jar"; rm -rf "$WORK/x"
  fi
  out="$WORK/$g/$a/$v"
  if [ ! -f "$out/AndroidManifest.xml" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" 'AndroidManifest.xml' 'res/*' 'R.txt' -d "$out" 2>/dev/null || true
  fi
  [ "$s" = test ] && continue   # test-only AARs (androidx.test:monitor): classes only
  pkg=$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  echo "$pkg $out/res" >> "$WORK/libs.txt.tmp"
done
# dependencies before dependents: reverse of the tree's pre-order
tac "$WORK/libs.txt.tmp" > "$WORK/libs.txt"; rm "$WORK/libs.txt.tmp"
echo "prepare-aars: done, $(wc -l < "$WORK/libs.txt") libraries listed in $WORK/libs.txt"
