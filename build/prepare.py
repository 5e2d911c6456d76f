#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

1. Unpacks the AARs that maven-dependency-plugin copied (classes into target/classes,
   res into target/aar/<name>/res, with the three rewrites aapt 1 needs).
2. Runs Debian's aapt: R.java for the app and every AAR package with resources,
   and the resource apk that Robolectric loads.
3. Copies src/main/java, less the files listed in build/pending.txt, to the folder
   that javac and kotlinc compile.
"""
import io, os, re, shutil, subprocess, sys, zipfile

base, out = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_aars():
    aar_dir = os.path.join(out, "aars", "compile")
    dest = os.path.join(out, "aar")
    classes = os.path.join(out, "classes")
    stamp = os.path.join(dest, ".stamp")
    names = sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []
    newest = {}
    for n in names:  # a version left by an earlier build of this folder gives way to the newer copy
        key = re.sub(r"-\d[^-]*(-[a-z]+\d*)?\.aar$", "", n)
        if key not in newest or os.path.getmtime(os.path.join(aar_dir, n)) > os.path.getmtime(os.path.join(aar_dir, newest[key])):
            newest[key] = n
    names = sorted(newest.values())
    packages = []
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
        return [l.split(" ", 1) for l in open(os.path.join(dest, ".packages")).read().splitlines() if l]
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for name in names:
        d = os.path.join(dest, name[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            z.extractall(d)
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for m in z.namelist():
                        if m.endswith("/") or m.startswith("META-INF/") and not m.endswith(".kotlin_module"):
                            continue
                        z.extract(m, classes)
        res = os.path.join(d, "res")
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.isdir(res) and os.listdir(res) and os.path.exists(manifest):
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            rewrite(res)
            packages.append((pkg, res))
    open(os.path.join(dest, ".packages"), "w").write("\n".join(p + " " + r for p, r in packages))
    open(stamp, "w").write("\n".join(names))
    return packages


def rewrite(res):
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding="utf-8").read()
            t = s
            if os.path.basename(root).startswith("values"):
                t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
                t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", t)
                # framework-res (API 29) lacks android:lStar: keep the styleable field under a local attr
                t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            else:
                t = t.replace('"@id/', '"@+id/')
                t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def run_aapt(packages):
    gen = os.path.join(out, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(out, "resources.ap_"),
           "-S", os.path.join(base, "src/main/res")]
    for _, res in packages:
        cmd += ["-S", res]
    extra = sorted({p for p, _ in packages if p != "valvatra.mirandakotlin"})
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)


def copy_sources():
    src = os.path.join(base, "src/main/java")
    dst = os.path.join(out, "generated-sources", "active")
    pending_file = os.path.join(base, "build", "pending.txt")
    pending = set()
    if os.path.exists(pending_file):
        pending = {l.strip() for l in open(pending_file) if l.strip() and not l.startswith("#")}
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in pending:
                continue
            t = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(os.path.join(root, f), t)


def unpack_test_aars():
    aar_dir = os.path.join(out, "aars", "test")
    classes = os.path.join(out, "test-classes")
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar, aar.open("classes.jar") as j:
            with zipfile.ZipFile(io.BytesIO(j.read())) as z:
                for m in z.namelist():
                    if not m.endswith("/") and not m.startswith("META-INF/"):
                        z.extract(m, classes)


run_aapt(unpack_aars())
unpack_test_aars()
copy_sources()
