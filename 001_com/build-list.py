#!/usr/bin/env python3
"""Recomputes the include list of 001_com/pom.xml: every file of src/main/java that compiles with the
others. Compiles all files (Kotlin with the Java sources, then javac), drops the files that report
errors, and repeats until what is left compiles; then writes the list as include patterns into the
pom. Run after `mvn -B install -DskipTests` (for the AAR classes, R and stubs) from the repository:
  python3 001_com/build-list.py [files to leave out...]
"""
import os, re, shutil, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.abspath(__file__))
SRC = ROOT + '/src/main/java'
STUBS = os.path.dirname(ROOT) + '/stubs/src/main/java'
RGEN = ROOT + '/target/generated-sources/r'
M2 = os.path.expanduser('~/.m2/repository')


def classpath(pom_dir, extra):
    out = tempfile.mktemp()
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + out] + extra,
                   cwd=pom_dir, check=True)
    return [x for x in open(out).read().strip().split(':') if x.endswith('.jar')]


def sources(top):
    return [os.path.join(d, f) for d, _, fs in os.walk(top) for f in fs if f.endswith(('.java', '.kt'))]


def main():
    tmp = tempfile.mkdtemp()
    open(tmp + '/pom.xml', 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        '<artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
        '<artifactId>kotlin-compiler-embeddable</artifactId><version>2.2.10</version></dependency></dependencies></project>')
    kcp = ':'.join(classpath(tmp, []))
    cp = [j for j in classpath(ROOT, ['-Dmdep.includeScope=compile']) if 'games-stubs' not in j]
    cp += [ROOT + '/target/classes', M2 + '/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar']
    lombok = M2 + '/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar'
    fixed = [p for p in sources(RGEN) + sources(STUBS) if p.endswith('.java')]
    allf = sorted(os.path.relpath(p, SRC) for p in sources(SRC))
    # aapt writes the R class of the app's package, the fuller one
    out = {'com/ixlalor/gamespace/R.java'} | set(sys.argv[1:])
    while True:
        files = [SRC + '/' + f for f in allf if f not in out]
        kts = [f for f in files if f.endswith('.kt')]
        javas = [f for f in files if f.endswith('.java')]
        shutil.rmtree(tmp + '/k', ignore_errors=True)
        open(tmp + '/kargs', 'w').write('\n'.join(
            ['-d', tmp + '/k', '-cp', ':'.join(cp), '-jvm-target', '17', '-nowarn', '-no-stdlib', '-no-reflect',
             '-Xnullability-annotations=@android.annotation:warn'] + kts + javas + fixed))
        r = subprocess.run(['java', '-Xmx8g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + tmp + '/kargs'],
                           capture_output=True, text=True, cwd=tmp)
        bad = {os.path.relpath(m.group(1), SRC) for m in re.finditer(r'^(/\S+?\.kt):\d+:\d+: error', r.stdout + r.stderr, re.M)}
        if r.returncode and not bad:
            sys.exit(r.stdout + r.stderr)
        if not bad:
            shutil.rmtree(tmp + '/j', ignore_errors=True)
            open(tmp + '/jargs', 'w').write('\n'.join(
                ['-d', tmp + '/j', '-cp', ':'.join(cp + [tmp + '/k']), '-processorpath', lombok, '-nowarn',
                 '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8', '--release', '17']
                + javas + fixed))
            r = subprocess.run(['javac', '-J-Xmx8g', '@' + tmp + '/jargs'], capture_output=True, text=True, cwd=tmp)
            bad = {os.path.relpath(m.group(1), SRC) for m in re.finditer(r'^(/\S+?\.java):\d+: error', r.stdout + r.stderr, re.M)
                   if m.group(1).startswith(SRC)}
            if r.returncode and not bad:
                sys.exit(r.stdout + r.stderr)
        if not bad:
            break
        out |= bad
        print('left out', len(bad), 'more; in:', len(allf) - len(out), flush=True)
    write_pom(set(allf) - out, allf)
    print('in:', len(allf) - len(out), 'out:', len(out))


def write_pom(ins, allf):
    pats = []

    def walk(d):
        fs = [f for f in allf if f.startswith(d + '/')] if d else allf
        if fs and all(f in ins for f in fs):
            pats.append(d + '/**')
            return
        if not any(f in ins for f in fs):
            return
        for n in sorted(os.listdir(SRC + ('/' + d if d else ''))):
            p = d + '/' + n if d else n
            if os.path.isdir(SRC + '/' + p):
                walk(p)
            elif p in ins:
                pats.append(p.replace('$', '?'))
    walk('')
    block = '<includes>\n' + '\n'.join('                <include>%s</include>' % p for p in pats) + '\n              </includes>'
    pom = open(ROOT + '/pom.xml').read()
    pom = re.sub(r'<includes>.*?</includes>', lambda m: block, pom, count=1, flags=re.S)
    open(ROOT + '/pom.xml', 'w').write(pom)


if __name__ == '__main__':
    main()
