#!/usr/bin/env bash
# Usage: build/errors.sh [REGEX]   (from the project root, after build/excludes.py made target/cp.txt)
# javac over every .java file of both parts (less the "seed" twins/pieces that pom.xml leaves
# out), against the program's own AWT (no java.desktop). Prints the error lines, with 2 lines of
# context, of files whose path matches REGEX (default: all), then counts.
REPO=${REPO:-.}
cd "$REPO" || exit 1
out=$(mktemp -d /tmp/errs.XXXXXX)
mods=$(grep -oP '(?<=<noawt.modules>).*(?=</noawt.modules>)' pom.xml)
grep -oP '(?<=<exclude name=")[^"]+(?="/><!-- seed -->)' pom.xml | sort > "$out.seed"
find 001_unnamed/src/main/java 002_unnamed/src/main/java $(ls -d stubs/src/main/java 2>/dev/null) -name '*.java' | sort | comm -23 - "$out.seed" > "$out.files"
javac --limit-modules "$mods" -cp "$(cat target/cp.txt)" -processorpath ~/.m2/repository/org/projectlombok/lombok/1.18.48/lombok-1.18.48.jar \
  -d "$out" -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -nowarn -encoding UTF-8 -implicit:none @"$out.files" 2> "$out.err" >/dev/null
python3 - "$out.err" "${1:-.}" <<'PY'
import re, sys, collections
lines = open(sys.argv[1], errors='replace').read().splitlines()
rx = re.compile(sys.argv[2])
per = collections.Counter(); shown = 0
i = 0
while i < len(lines):
    m = re.match(r'^(.*?\.java):\d+: error:', lines[i])
    if m:
        f = m.group(1); per[f] += 1
        if rx.search(f):
            j = i + 1
            while j < len(lines) and j < i + 5 and not re.match(r'^(.*?\.java):\d+: error:', lines[j]):
                j += 1
            print('\n'.join(lines[i:j])); shown += 1
    i += 1
print(f'== {sum(per.values())} errors in {len(per)} files; {shown} shown (filter {sys.argv[2]!r})')
PY
rm -rf "$out" "$out".*
