#!/usr/bin/env python3
"""Prepares the Maven build of the app (run by the pom at generate-sources, or by hand).

  prepare.py build TARGET EXCLUDES AAR classes into target/classes, R.java and the resource apk from Debian's aapt,
                                   Robolectric's test_config.properties, and target/build-src: links to every source
                                   file of src/main/java and stubs/src less the pom's exclusion list.
  prepare.py whole-tree [TARGET]   compiles every source file, excluded ones too, into a scratch folder and lists the
                                   errors per file (TARGET/whole-tree/errors.txt, summary.txt). Needs one build first.
  prepare.py settle [TARGET]       finds the largest set of files that compiles and prints the files left out, for
                                   the pom's exclusion list.
TARGET is the Maven build folder: target/ unless the build was run with -Dbuild.dir=... .
"""
import fnmatch, glob, json, os, re, shutil, subprocess, sys, tempfile, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')  # set from the command line
SOURCE_ROOTS = [os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs', 'src')]
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
                                 'android-all-15-robolectric-14663667-2.jar')
APP_PACKAGE = 'com.zendania.android'


def run(cmd, **kw):
    return subprocess.run(cmd, check=True, **kw)


def run_aapt(cmd):
    """aapt warns at length about the framework stub's sparse types; those lines are dropped."""
    p = subprocess.run(cmd, capture_output=True, text=True)
    for line in (p.stdout + p.stderr).splitlines():
        if not line.startswith('ResourceType W') and line.strip():
            print(line)
    if p.returncode:
        raise subprocess.CalledProcessError(p.returncode, cmd[:2])


def read(path):
    with open(path, encoding='utf-8', errors='replace') as fh:
        return fh.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write(text)


# ---- AARs ----------------------------------------------------------------------------------------------------

def fix_values(text):
    """Rewrites the value XML of newer AARs into what aapt 1 reads."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def fix_macros_everywhere(res_dirs):
    """`<macro>` (material 1.6 and later) is inlined where it is used; the definitions are kept in macros.json."""
    store = os.path.join(TARGET, 'aars', 'macros.json')
    macros = json.loads(read(store)) if os.path.exists(store) else {}
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(f)))
    write(store, json.dumps(macros))
    return macros


def unpack_aars(aar_paths):
    """Unzips each AAR once into target/aars/<name>; its jars go into target/aar-classes and target/classes."""
    out = []
    aar_classes = os.path.join(TARGET, 'aar-classes')
    for aar in aar_paths:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(TARGET, 'aars', name)
        stamp = os.path.join(d, '.unpacked')
        if not os.path.exists(stamp):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            jars = [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.endswith('/') or member.upper().startswith('META-INF/MANIFEST') \
                                    or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', member):
                                continue
                            z.extract(member, aar_classes)
            res = os.path.join(d, 'res')
            for f in glob.glob(os.path.join(res, '*', '*.xml')):
                text = read(f)
                fixed = fix_values(text) if os.path.basename(os.path.dirname(f)).startswith('values') else \
                    re.sub(r'"@id/', '"@+id/', text)
                if fixed != text:
                    write(f, fixed)
            write(stamp, aar + '\n')
        manifest = os.path.join(d, 'AndroidManifest.xml')
        pkg = re.search(r'package="([^"]+)"', read(manifest)).group(1) if os.path.exists(manifest) else None
        out.append((name, d, pkg))
    # Macros may be used by one AAR and defined in another.
    res_dirs = [os.path.join(d, 'res') for _, d, _ in out if os.path.isdir(os.path.join(d, 'res'))]
    macros = fix_macros_everywhere(res_dirs)
    if macros:
        for res in res_dirs:
            for f in glob.glob(os.path.join(res, '*', '*.xml')):
                text = read(f)
                fixed = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                fixed = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', fixed)
                if fixed != text:
                    write(f, fixed)
    classes = os.path.join(TARGET, 'classes')
    stamp = os.path.join(classes, '.aar-classes')
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < max(
            [os.path.getmtime(os.path.join(d, '.unpacked')) for _, d, _ in out] or [0]):
        shutil.copytree(aar_classes, classes, dirs_exist_ok=True)
        write(stamp, 'copied\n')
    return out


# ---- The framework stub: resources of API 30-35 that Debian's framework-res (API 29) lacks -----------------

def framework_stub():
    apk = os.path.join(TARGET, 'android-stub', 'android-stub.apk')
    if os.path.exists(apk):
        return apk
    have = set(re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)',
                          run(['aapt', 'dump', 'resources', FRAMEWORK_RES], capture_output=True, text=True).stdout))
    classes = [n for n in zipfile.ZipFile(ANDROID_ALL).namelist() if re.match(r'android/R\$[a-z]+\.class$', n)]
    names = [n[:-6].replace('/', '.') for n in classes]
    javap = run(['javap', '-constants', '-cp', ANDROID_ALL] + names, capture_output=True, text=True).stdout
    values, public, kind = [], [], None
    for line in javap.splitlines():
        m = re.match(r'public final class android\.R\$([a-z]+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'public static final int ([A-Za-z0-9_]+) = (-?\d+);', line)
        if not m or kind in ('styleable',):
            continue
        name, rid = m.group(1), int(m.group(2)) & 0xffffffff
        if f'{kind}/{name}' in have or (rid >> 24) != 1:
            continue
        public.append(f'<public type="{kind}" name="{name}" id="0x{rid:08x}"/>')
        if kind == 'attr':
            values.append(f'<attr name="{name}"/>')
        elif kind == 'color':
            values.append(f'<color name="{name}">#ff808080</color>')
        elif kind == 'dimen':
            values.append(f'<dimen name="{name}">0dp</dimen>')
        elif kind == 'string':
            values.append(f'<string name="{name}">{name}</string>')
        elif kind == 'integer':
            values.append(f'<integer name="{name}">0</integer>')
        elif kind == 'bool':
            values.append(f'<bool name="{name}">false</bool>')
        elif kind == 'style':
            values.append(f'<style name="{name}"/>')
        elif kind == 'id':
            values.append(f'<item type="id" name="{name}"/>')
        elif kind == 'drawable':
            values.append(f'<drawable name="{name}">#00000000</drawable>')
        else:
            public.pop()
    d = os.path.join(TARGET, 'android-stub')
    write(os.path.join(d, 'res', 'values', 'values.xml'), '<resources>\n' + '\n'.join(values) + '\n</resources>\n')
    write(os.path.join(d, 'res', 'values', 'public.xml'), '<resources>\n' + '\n'.join(public) + '\n</resources>\n')
    write(os.path.join(d, 'AndroidManifest.xml'),
          '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
         '-F', apk])
    return apk


def aapt(aars, gen_dir, apk):
    res_dirs = [os.path.join(ROOT, 'src', 'main', 'res')] + \
        [os.path.join(d, 'res') for _, d, _ in aars if os.path.isdir(os.path.join(d, 'res'))]
    res_dirs = [r for r in res_dirs if os.path.isdir(r)]
    packages = sorted({p for _, _, p in aars if p and p != APP_PACKAGE})
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', framework_stub(), '-I', FRAMEWORK_RES,
           '--extra-packages', ':'.join(packages), '-J', gen_dir, '-F', apk]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run_aapt(cmd)


# ---- Sources ---------------------------------------------------------------------------------------------------

def source_files():
    for root in SOURCE_ROOTS:
        for base, _, files in os.walk(root):
            for f in files:
                if f.endswith(('.java', '.kt')):
                    path = os.path.join(base, f)
                    yield root, os.path.relpath(path, root)


def link_sources(excludes):
    patterns = [p.strip() for p in excludes.splitlines() if p.strip() and not p.strip().startswith('#')]
    tree = os.path.join(TARGET, 'build-src')
    shutil.rmtree(tree, ignore_errors=True)
    used = set()
    for root, rel in source_files():
        hit = [p for p in patterns if fnmatch.fnmatchcase(rel, p)]
        if hit:
            used.update(hit)
            continue
        dest = os.path.join(tree, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(root, rel), dest)
    for p in patterns:
        if p not in used:
            print(f'prepare: exclusion matches no file: {p}')


def build(excludes):
    aars = unpack_aars([p for p in read(os.path.join(TARGET, 'aars.txt')).strip().split(os.pathsep) if p.endswith('.aar')])
    aapt(aars, os.path.join(TARGET, 'generated-sources', 'r'), os.path.join(TARGET, 'resources.ap_'))
    write(os.path.join(TARGET, 'classes', 'com', 'android', 'tools', 'test_config.properties'),
          f'android_merged_manifest={os.path.join(ROOT, "src", "main", "AndroidManifest.xml")}\n'
          f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n'
          f'android_custom_package={APP_PACKAGE}\n')
    link_sources(excludes)


# ---- The whole-tree compile ----------------------------------------------------------------------------------

def compiler_setup(scratch):
    """Class path, R.java (into scratch) and the Kotlin compiler's class path for the compiles below."""
    cp_file = os.path.join(TARGET, 'classpath.txt')
    if not os.path.exists(cp_file):
        sys.exit('prepare: run `mvn -q generate-sources` once first (it writes target/classpath.txt)')
    kotlinc_file = os.path.join(TARGET, 'kotlinc-classpath.txt')
    if not os.path.exists(kotlinc_file):
        version = re.search(r'<kotlin.version>([^<]+)<', read(os.path.join(ROOT, 'pom.xml'))).group(1)
        pom = os.path.join(TARGET, 'kotlinc', 'pom.xml')
        write(pom, f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>{version}</version></dependency></dependencies></project>""")
        run(['mvn', '-q', '-B', '-f', pom, 'dependency:build-classpath', '-Dmdep.outputFile=' + kotlinc_file])
    aars = unpack_aars([p for p in read(os.path.join(TARGET, 'aars.txt')).strip().split(os.pathsep)
                        if p.endswith('.aar')])
    gen = os.path.join(scratch, 'r')
    try:
        aapt(aars, gen, os.path.join(scratch, 'resources.ap_'))
    except subprocess.CalledProcessError:
        sys.exit('prepare: aapt failed, the resources do not link (its message is above)')
    r_files = [os.path.join(b, f) for b, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    cp = read(cp_file).strip() + os.pathsep + os.path.join(TARGET, 'aar-classes')
    return cp, read(kotlinc_file).strip(), r_files


def compile_files(files, scratch, setup, java_anyway=True):
    """Compiles the files with kotlinc, then javac; returns (output, {file: error count})."""
    cp, kotlinc_cp, r_files = setup
    kt = [f for f in files if f.endswith('.kt')]
    java = [f for f in files if f.endswith('.java')] + r_files
    kt_out = os.path.join(scratch, 'kotlin')
    text = ''
    if kt:
        argfile = os.path.join(scratch, 'kotlinc.args')
        write(argfile, '\n'.join(['-d', kt_out, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn',
                                  '-cp', cp] + kt + java) + '\n')
        k = subprocess.run(['java', '-cp', kotlinc_cp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile],
                           capture_output=True, text=True)
        text += k.stdout + k.stderr
    if java_anyway or ': error: ' not in text:
        shutil.rmtree(os.path.join(scratch, 'classes'), ignore_errors=True)
        javac_args = os.path.join(scratch, 'javac.args')
        write(javac_args, '\n'.join(['-d', os.path.join(scratch, 'classes'), '-proc:none', '-nowarn', '-encoding',
                                     'UTF-8', '-Xmaxerrs', '1000000', '-cp', cp + os.pathsep + kt_out] + java) + '\n')
        j = subprocess.run(['javac', '-J-Xmx6g', '@' + javac_args], capture_output=True, text=True)
        text += j.stdout + j.stderr
    counts = {}
    for m in re.finditer(r'^(\S+\.(?:java|kt)):\d+(?::\d+)?: error: ', text, re.M):
        path = os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT)
        counts[path] = counts.get(path, 0) + 1
    return text, counts


def whole_tree():
    out = os.path.join(TARGET, 'whole-tree')
    os.makedirs(out, exist_ok=True)
    scratch = tempfile.mkdtemp(prefix='scratch-', dir=out)
    try:
        text, counts = compile_files([os.path.join(r, rel) for r, rel in source_files()], scratch,
                                     compiler_setup(scratch))
        write(os.path.join(out, 'errors.txt'), text)
        lines = [f'{n:6d} {p}' for p, n in sorted(counts.items(), key=lambda x: (-x[1], x[0]))]
        write(os.path.join(out, 'summary.txt'), '\n'.join(lines) + '\n')
        print(f'whole-tree: {sum(counts.values())} errors in {len(counts)} files; '
              f'per file: {out}/summary.txt, all: {out}/errors.txt')
    finally:
        shutil.rmtree(scratch, ignore_errors=True)


def settle():
    """Finds the largest set of source files that compiles by dropping failing files until none fail, and prints
    the files left out, as the pom's exclusion list takes them."""
    out = os.path.join(TARGET, 'whole-tree')
    os.makedirs(out, exist_ok=True)
    scratch = tempfile.mkdtemp(prefix='scratch-', dir=out)
    try:
        setup = compiler_setup(scratch)
        files = {os.path.join(r, rel): rel for r, rel in source_files()}
        kept = set(files)
        while True:
            text, counts = compile_files(sorted(kept), scratch, setup, java_anyway=False)
            bad = {f for f in kept if os.path.relpath(f, ROOT) in counts}
            print(f'settle: {len(kept)} files, {len(bad)} failing', file=sys.stderr)
            if not bad:
                if ': error' in text:
                    sys.exit('settle: errors outside the source files:\n' + text[-3000:])
                break
            kept -= bad
        print('\n'.join(sorted(rel for f, rel in files.items() if f not in kept)))
    finally:
        shutil.rmtree(scratch, ignore_errors=True)


if __name__ == '__main__':
    if len(sys.argv) > 2:
        TARGET = os.path.abspath(sys.argv[2])
    if sys.argv[1:2] == ['build']:
        build(sys.argv[3] if len(sys.argv) > 3 else '')
    elif sys.argv[1:2] == ['whole-tree']:
        whole_tree()
    elif sys.argv[1:2] == ['settle']:
        settle()
    else:
        sys.exit(__doc__)
