#!/usr/bin/env python3
"""Recomputes pom.xml's exclude list: the largest set of files of both parts that compiles.

Run from the project's root after `mvn -B compile` has made target/jdk-noawt once:
    python3 build/excludes.py
Works in a copy under target/excludes: javac finds the Java files that compile (Kotlin
compiled first, seeing every Java file), kotlinc the Kotlin files, until both agree. Lines marked
seed stay as they are.
"""
import os, re, subprocess, sys, shutil, tempfile
MAIN = os.getcwd()
W = os.path.join(MAIN, 'target', 'excludes')
def sh(cmd, **kw):
    return subprocess.run(cmd, shell=True, capture_output=True, text=True, **kw)
shutil.rmtree(W, ignore_errors=True); os.makedirs(W)
sh(f"cd {MAIN} && tar cf - --exclude=./target --exclude=./.git . | (cd {W} && tar xf -)")
os.makedirs(f'{W}/target', exist_ok=True)
sh(f"cp -r {MAIN}/target/jdk-noawt {W}/target/")
pom0 = open(f'{MAIN}/pom.xml').read()
mods = re.search(r'<noawt.modules>(.*?)</noawt.modules>', pom0).group(1)
sh(f"cd {MAIN} && mvn -q -B dependency:build-classpath -Dmdep.outputFile={MAIN}/target/cp.txt")
cp = open(f'{MAIN}/target/cp.txt').read().strip()
seed = sorted(set(re.findall(r'<exclude name="([^"]+)"/><!-- seed -->', pom0)))
java, kt = [], []
for part in ('001_unnamed', '002_unnamed', 'stubs'):
    for d, _, fs in os.walk(f'{W}/{part}/src/main/java'):
        for f in fs:
            p = os.path.relpath(os.path.join(d, f), W)
            if p in seed: continue
            if f.endswith('.java'): java.append(p)
            elif f.endswith('.kt'): kt.append(p)
lombok = os.path.expanduser('~/.m2/repository/org/projectlombok/lombok/1.18.48/lombok-1.18.48.jar')
rdir = f'{W}/target/generated-sources/r'
os.makedirs(rdir, exist_ok=True)
sh(f"aapt package -f -M {W}/001_unnamed/src/main/AndroidManifest.xml -S {W}/001_unnamed/src/main/res -I /usr/share/android-framework-res/framework-res.apk -F {W}/target/res.ap_ -J {rdir}")
rjava = [os.path.join(d, f) for d, _, fs in os.walk(rdir) for f in fs if f.endswith('.java')]

def compile_errors(files, ktclasses):
    out = tempfile.mkdtemp()
    open(out + '.files', 'w').write('\n'.join([os.path.join(W, f) for f in files] + rjava))
    r = subprocess.run(['javac', '--limit-modules', mods, '-cp', cp + (':' + ktclasses if ktclasses else ''),
                        '-processorpath', lombok, '-d', out, '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-nowarn',
                        '-encoding', 'UTF-8', '@' + out + '.files'], capture_output=True, text=True)
    shutil.rmtree(out, ignore_errors=True)
    errs = set()
    for line in r.stderr.splitlines():
        m = re.match(r'^(.*?\.java):\d+: error:', line)
        if m:
            errs.add(os.path.relpath(m.group(1), W))
    if not errs and r.returncode:
        print(r.stderr[-2000:]); sys.exit(1)
    return errs

def fixpoint(base, cands, ktclasses):
    """Largest set of cands that compiles together with base (files with errors leave)."""
    inc = set(base) | set(cands)
    while True:
        errs = compile_errors(sorted(inc), ktclasses)
        if not errs:
            return inc
        inc -= errs

def is_game(f):
    return '/unnamed/' in f or not re.search(r'/java/(java|javax|netscape|net|app|androidx|D|N)/', f)

def java_fixpoint(ktclasses, excl):
    nongame = [f for f in java if not is_game(f)]
    inc = fixpoint(set(), nongame, ktclasses)
    inc = fixpoint(set(), inc | set(f for f in java if is_game(f)), ktclasses)
    # grow: files that fell out only because broken files around them stopped annotation processing
    while True:
        rest = [f for f in nongame if f not in inc]
        grown = fixpoint(inc, rest, ktclasses)
        if grown == inc:
            break
        inc = grown
    return set(java) - inc

def write_pom(path, excl):
    body = ''.join(f'                    <exclude name="{s}"/><!-- seed -->\n' for s in seed)
    body += ''.join(f'                    <exclude name="{s}"/>\n' for s in sorted(excl))
    p = open(path).read()
    p = re.sub(r'(<!-- EXCLUDES-BEGIN -->\n)(.*?)(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(3), p, flags=re.S)
    open(path, 'w').write(p)

def kotlin_errors(excl):
    write_pom(f'{W}/pom.xml', excl)
    r = sh(f"cd {W} && mvn -B -o -q compile -Dmaven.compiler.failOnError=false")
    errs = set()
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^\[ERROR\] file://(.*?\.kt):\d+', line) or re.match(r'^e: file://(.*?\.kt):\d+', line)
        if m:
            errs.add(os.path.relpath(m.group(1), W + '/target/src'))
    return errs

kex = set()
jex = set()
for outer in range(6):
    # kotlinc parses Java sources for their declarations only: let it see every Java file
    while True:
        errs = kotlin_errors(kex)
        if not errs: break
        kex |= errs
    kcls = tempfile.mkdtemp()
    sh(f"cp -r {W}/target/classes/. {kcls}/")
    jex = java_fixpoint(kcls, set())
    # the real build: kotlinc sees only the Java files that are in
    errs = kotlin_errors(jex | kex)
    print(f'outer {outer}: kotlin {len(kt) - len(kex)} of {len(kt)}, java {len(java) - len(jex)} of {len(java)}; {len(errs)} kt files lose a Java dependency', file=sys.stderr)
    if not errs: break
    kex |= errs
print('java:', len(java) - len(jex), 'of', len(java), '; kotlin:', len(kt) - len(kex), 'of', len(kt), file=sys.stderr)
write_pom(f'{W}/pom.xml', jex | kex)
open(f'{MAIN}/pom.xml', 'w').write(open(f'{W}/pom.xml').read())
print('pom.xml written', file=sys.stderr)
