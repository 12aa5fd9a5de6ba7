#!/usr/bin/env bash
# Makes Maven able to use AARs, and compiles Android resources with Debian's aapt.
#  1. installs a tiny build extension (only a components.xml) that makes <type>aar</type>
#     resolve to the artifact's .jar and puts it on the class path;
#  2. lists the resolved dependency graph (collection only, no downloads of jars);
#  3. downloads every AAR in it (a throw-away POM, no extension), and writes each AAR's
#     classes.jar (+ libs/*.jar merged) into the local repository as <artifact>-<version>.jar
#     beside the .aar, so both aar- and jar-typed references resolve to it;
#  4. extracts res/ of every AAR and runs aapt once: R.java for the app and every library
#     package, plus target/android/resources.ap_ and test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
OUT=$ROOT/target/android
REPO=${MAVEN_LOCAL_REPO:-$HOME/.m2/repository}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT"

# 1. the extension ----------------------------------------------------------------
EXT_DIR=$REPO/app/veltato/build/aar-as-jar/1
if [ ! -f "$EXT_DIR/aar-as-jar-1.jar" ]; then
  tmp=$(mktemp -d)
  mkdir -p "$tmp/META-INF/plexus"
  cat > "$tmp/META-INF/plexus/components.xml" <<'XML'
<component-set>
  <components>
    <component>
      <role>org.apache.maven.artifact.handler.ArtifactHandler</role>
      <role-hint>aar</role-hint>
      <implementation>org.apache.maven.artifact.handler.DefaultArtifactHandler</implementation>
      <configuration>
        <type>aar</type>
        <extension>jar</extension>
        <packaging>aar</packaging>
        <language>java</language>
        <addedToClasspath>true</addedToClasspath>
      </configuration>
    </component>
  </components>
</component-set>
XML
  mkdir -p "$EXT_DIR"
  (cd "$tmp" && jar cf "$EXT_DIR/aar-as-jar-1.jar" META-INF)
  cat > "$EXT_DIR/aar-as-jar-1.pom" <<'XML'
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>app.veltato.build</groupId><artifactId>aar-as-jar</artifactId><version>1</version></project>
XML
  rm -rf "$tmp"
fi

# 2. the graph (dependency:tree only collects: it downloads POMs, not jars) -----------
mvn -B -q dependency:tree -DoutputType=text -DoutputFile="$OUT/tree.txt" >"$OUT/tree.log" 2>&1 \
  || { cat "$OUT/tree.log"; exit 1; }
# lines look like "+- androidx.core:core:aar:1.13.1:compile"
sed -E 's/^[-+|\\ ]*//' "$OUT/tree.txt" | tail -n +2 | awk -F: 'NF>=5 {print $1":"$2":"$3":"$4}' | sort -u > "$OUT/deps.txt"

# which are AARs: declared as aar, or whose POM says <packaging>aar</packaging>
: > "$OUT/aars.txt"
while IFS=: read -r g a t v; do
  d=$REPO/${g//.//}/$a/$v
  if [ "$t" = aar ] || grep -qs '<packaging>aar</packaging>' "$d/$a-$v.pom"; then echo "$g:$a:$v" >> "$OUT/aars.txt"; fi
done < "$OUT/deps.txt"
sort -u -o "$OUT/aars.txt" "$OUT/aars.txt"

# 3. fetch the .aar files (without the extension) and write the class jars ---------
missing=()
while IFS=: read -r g a v; do
  [ -f "$REPO/${g//.//}/$a/$v/$a-$v.aar" ] || missing+=("$g:$a:$v")
done < "$OUT/aars.txt"
if [ ${#missing[@]} -gt 0 ]; then
  f=$OUT/fetch-aars.pom.xml
  { echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>tmp</groupId><artifactId>fetch-aars</artifactId><version>1</version><dependencies>'
    for c in "${missing[@]}"; do IFS=: read -r g a v <<<"$c"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } > "$f"
  mvn -B -q -f "$f" dependency:resolve >"$OUT/fetch.log" 2>&1 || { cat "$OUT/fetch.log"; exit 1; }
fi

rm -rf "$OUT/aars" "$OUT/gen" && mkdir -p "$OUT/aars" "$OUT/gen"
res_args=() ; pkgs=()
while IFS=: read -r g a v; do
  d=$REPO/${g//.//}/$a/$v; aar=$d/$a-$v.aar; jar=$d/$a-$v.jar
  x=$OUT/aars/$g.$a; mkdir -p "$x"
  unzip -q -o "$aar" -d "$x" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' 2>/dev/null || true
  if [ ! -f "$jar" ] || [ "$aar" -nt "$jar" ]; then
    if ls "$x"/libs/*.jar >/dev/null 2>&1; then      # merge libs/*.jar into one class jar
      m=$(mktemp -d); for j in "$x"/libs/*.jar "$x/classes.jar"; do [ -f "$j" ] && unzip -q -o "$j" -d "$m" -x 'META-INF/MANIFEST.MF'; done
      (cd "$m" && jar cf "$jar.tmp" .); rm -rf "$m"
    elif [ -f "$x/classes.jar" ]; then cp "$x/classes.jar" "$jar.tmp"
    else (m=$(mktemp -d); cd "$m" && jar cf "$jar.tmp" -C "$m" . ; rm -rf "$m"); fi
    mv "$jar.tmp" "$jar"
  fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # AARs are made for aapt2; Debian's aapt (v1) wants <item type="id"> instead of <id>
    find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
    pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    res_args+=(-S "$x/res"); pkgs+=("$pkg")
  fi
done < "$OUT/aars.txt"

# 4. aapt -----------------------------------------------------------------------------
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^app\.veltato$' | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
set -- package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$OUT/gen" -F "$OUT/resources.ap_"
echo "aapt $*" > "$OUT/aapt.cmd"
aapt "$@" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 1; }

# android:lStar (API 31) is unknown to the API 29 framework-res.apk: it was dropped from the
# styleables above; give core's ColorStateListInflaterCompat the field it reads, aimed at app:lStar
find "$OUT/gen" -name R.java -exec sed -i -E \
  's#^([[:space:]]*)public static (final )?int ColorStateListItem_lStar([^;]*);#&\n\1public static \2int ColorStateListItem_android_lStar\3;#' {} +

mkdir -p "$OUT/test-resources/com/android/tools"
cat > "$OUT/test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=app.veltato
PROPS
echo "android-prep: $(wc -l < "$OUT/aars.txt") AARs, R for: app.veltato:$extra"
