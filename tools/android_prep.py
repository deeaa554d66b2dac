#!/usr/bin/env python3
"""Maven-only Android build step (run by exec-maven-plugin in generate-sources).

1. Unzips every AAR that maven-dependency-plugin copied (main and test scope).
2. Puts each AAR's classes.jar (and libs/*.jar) on the class path by extracting them
   into target/classes (main) or target/test-classes (test).
3. Rewrites the AARs' res/ so that Debian's aapt (v1, Android 10) accepts them
   (AAPT2-only syntax such as <id>, <macro>, formats on android: attrs, attrs newer than API 29).
4. Runs aapt: R.java for the app, and for every library package an R whose inner classes
   extend the app's (the JVM finds static fields in superclasses), plus a resource APK that Robolectric loads (binary resource mode).
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import argparse, os, re, shutil, subprocess, sys, zipfile

ap = argparse.ArgumentParser()
ap.add_argument('--main-aars', required=True)
ap.add_argument('--test-aars', required=True)
ap.add_argument('--work', required=True)
ap.add_argument('--classes', required=True)
ap.add_argument('--test-classes', required=True)
ap.add_argument('--manifest', required=True)
ap.add_argument('--res', action='append', default=[])
ap.add_argument('--gen', required=True)
ap.add_argument('--apk', required=True)
ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
ap.add_argument('--aapt', default='aapt')
ap.add_argument('--test-config', required=True)
ap.add_argument('--android-all', required=True, help="Robolectric's android-all jar: android.R$attr gives the ids of attrs newer than framework-res")
a = ap.parse_args()

MAX_API = 29  # Debian's aapt and framework-res.apk are Android 10


def aars(d):
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []


written = set()  # service files written in this run: a second AAR's copy is appended, a stale one replaced


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or n.upper() in ('META-INF/MANIFEST.MF',) or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n, re.I):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(n)
            if n.startswith('META-INF/services/') and out in written:
                with open(out, 'ab') as f:
                    f.write(b'\n' + data)
            else:
                with open(out, 'wb') as f:
                    f.write(data)
                written.add(out)


def unzip_aars(aar_list, sub):
    """Unzips each AAR; returns [(dir, [jars])]."""
    result = []
    for aar in aar_list:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(a.work, sub, name)
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        jars = [os.path.join(d, 'classes.jar')] if os.path.exists(os.path.join(d, 'classes.jar')) else []
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += sorted(os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar'))
        result.append((d, jars))
    return result


def package_of(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1)


def api_of(qualifier_dir):
    m = re.search(r'-v(\d+)$', qualifier_dir)
    return int(m.group(1)) if m else 0


main_unz = unzip_aars(aars(a.main_aars), 'main')
test_unz = unzip_aars(aars(a.test_aars), 'test')
for unz, dest in ((main_unz, a.classes), (test_unz, a.test_classes)):
    for _, jars in unz:
        for j in jars:
            extract_jar(j, dest)
main_dirs = [d for d, _ in main_unz]
# ---- resources of the AARs ----
res_dirs, packages = [], []
for d in main_dirs:
    r = os.path.join(d, 'res')
    if os.path.isdir(r) and any(os.scandir(r)):
        res_dirs.append(r)
        packages.append(package_of(d))

# aapt v1 knows no resources of API > 29: drop qualifier folders newer than that (their -vNN fallbacks stay)
for r in res_dirs:
    for q in os.listdir(r):
        if api_of(q) > MAX_API:
            shutil.rmtree(os.path.join(r, q))

macros = {}
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
ATTR_ANDROID_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]+")|(<attr\b[^>]*\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"')

for r in res_dirs:
    for q in os.listdir(r):
        if not q.startswith('values'):
            continue
        for f in os.listdir(os.path.join(r, q)):
            p = os.path.join(r, q, f)
            s = open(p, encoding='utf-8').read()
            o = s
            for m in MACRO.finditer(s):
                macros[m.group(1)] = m.group(2).strip()
            s = MACRO.sub('', s)
            s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            # AAPT2 takes a fraction in <dimen>; aapt v1 wants it spelled as an item with format="fraction"
            s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            s = ATTR_ANDROID_FORMAT.sub(lambda m: (m.group(1) + m.group(2)) if m.group(1) else m.group(3), s)
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)

def unmacro(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: unmacro(macros[m.group(1)], depth + 1), v) if depth < 10 else v

for r in res_dirs:
    for root, _, files in os.walk(r):
        values = os.path.basename(root).startswith('values')
        for f in files:
            if f.endswith('.xml'):
                p = os.path.join(root, f)
                s = open(p, encoding='utf-8').read()
                o = s
                if '@macro/' in s:
                    s = unmacro(s)
                if not values:
                    # aapt v1 wants an id made (@+id) before a plain @id reference to it
                    s = s.replace('"@id/', '"@+id/')
                if s != o:
                    open(p, 'w', encoding='utf-8').write(s)

# ---- android: attrs that the libraries use but framework-res (API 29) lacks, e.g. android:lStar (API 31) ----
# They go in a small extra package "android" (aapt -x gives it id 0x01), each at its real id from android-all,
# and that package is given to aapt with a second -I.
dump = subprocess.run([a.aapt, 'dump', 'resources', a.framework], capture_output=True, text=True).stdout
fw_attrs = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', dump))
used = set()
USE = re.compile(r'name="android:(\w+)"|\?android:(?:attr/)?(\w+)|\bandroid:(\w+)=')
for r in res_dirs + a.res:
    for root, _, files in os.walk(r):
        for f in files:
            if f.endswith('.xml'):
                for m in USE.finditer(open(os.path.join(root, f), encoding='utf-8').read()):
                    used.add(m.group(1) or m.group(2) or m.group(3))
missing = sorted(used - fw_attrs)
extra_includes = []
if missing:
    consts = subprocess.run(['javap', '-constants', '-cp', a.android_all, 'android.R$attr'], capture_output=True, text=True).stdout
    ids = dict(re.findall(r'public static final int (\w+) = (-?\d+);', consts))
    unknown = [n for n in missing if n not in ids]
    if unknown:
        sys.exit('android_prep: android: attrs unknown to framework-res and android-all: %s' % unknown)
    d = os.path.join(a.work, 'android-extra')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(d, 'res', 'values', 'attrs.xml'), 'w') as f:
        f.write('<resources>\n')
        for n in missing:
            f.write('  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % n)
            f.write('  <public type="attr" name="%s" id="0x%08x"/>\n' % (n, int(ids[n])))
        f.write('</resources>\n')
    extra_apk = os.path.join(d, 'android-extra.apk')
    subprocess.run([a.aapt, 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-F', extra_apk], check=True)
    extra_includes = ['-I', extra_apk]
    print('android_prep: android attrs newer than framework-res: %s' % ', '.join(missing))

# ---- aapt ----
shutil.rmtree(a.gen, ignore_errors=True)
os.makedirs(a.gen, exist_ok=True)
cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', a.manifest, '-I', a.framework] + extra_includes + ['-J', a.gen, '-F', a.apk]
for r in a.res:
    cmd += ['-S', r]
for r in res_dirs:
    cmd += ['-S', r]
lib_packages = [p for p in dict.fromkeys(packages) if p != package_of(os.path.dirname(a.manifest))]
res = subprocess.run(cmd, capture_output=True, text=True)
if res.returncode != 0:
    sys.stderr.write(res.stdout + res.stderr)
    sys.exit('aapt failed: ' + ' '.join(cmd))
if lib_packages:
    app_pkg = package_of(os.path.dirname(a.manifest))
    app_r = os.path.join(a.gen, *app_pkg.split('.'), 'R.java')
    s = open(app_r, encoding='utf-8').read()
    s = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', s)
    open(app_r, 'w', encoding='utf-8').write(s)
    kinds = re.findall(r'public static class (\w+) \{', s)
    for lp in lib_packages:
        d = os.path.join(a.gen, *lp.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n    private R() {}\n' % lp)
            for k in kinds:
                f.write('    public static final class %s extends %s.R.%s { private %s() {} }\n' % (k, app_pkg, k, k))
            f.write('}\n')

# ---- Robolectric: where the merged manifest and the resource APK are ----
os.makedirs(os.path.dirname(a.test_config), exist_ok=True)
with open(a.test_config, 'w') as f:
    f.write('android_merged_manifest=%s\n' % os.path.abspath(a.manifest))
    f.write('android_resource_apk=%s\n' % os.path.abspath(a.apk))
print('android_prep: %d AARs, %d with resources, R for %d packages' % (len(main_dirs), len(res_dirs), len(packages) + 1))
