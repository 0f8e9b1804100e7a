#!/usr/bin/env bash
# Run by the Maven build in generate-sources: unzips the AARs that maven-dependency-plugin copied
# (their classes into target/classes, or target/test-classes for the tests' own), then makes R and
# target/resources.ap_ with aapt from the app's resources and every AAR's res.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for kind in main test; do
	classes=$t/classes
	[ $kind = test ] && classes=$t/test-classes
	for aar in $t/aar/$kind/*.aar; do
		[ -e "$aar" ] || continue
		dir=$t/aar/${aar##*/}.d
		rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
		[ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes -x 'META-INF/*'
		[ $kind = main ] || continue
		[ -d "$dir/res" ] && res+=(-S "$dir/res")
		if [ -s "$dir/R.txt" ]; then
			pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
		fi
	done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
	-J $t/generated-sources/r ${extra:+--extra-packages "$extra"} -F $t/resources.ap_
