#!/usr/bin/env python3
"""Resource pipeline, run by Maven before compiling.

1. Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes,
   their resources to target/aar-res/<name>, rewritten where Debian's aapt (aapt 1) can't read them.
2. Copies src/main/res to target/app-res and adds values/public.xml, which pins every app resource
   to the id that the committed com/raltarex/leisure/R.java gives it.
3. Runs aapt: target/resources.ap_ and the R classes of the library packages in target/generated-sources/r.
4. Writes com/android/tools/test_config.properties, which Robolectric reads.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar")
LIB_RES = os.path.join(TARGET, "aar-res")
APP_RES = os.path.join(TARGET, "app-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
CLASSES = os.path.join(TARGET, "classes")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
RES = os.path.join(BASE, "src", "main", "res")
ASSETS = os.path.join(BASE, "src", "main", "assets")
R_JAVA = os.path.join(BASE, "src", "main", "java", "com", "raltarex", "leisure", "R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.raltarex.leisure"
# The app's own packages that have an R class of their own.
EXTRA_APP_PACKAGES = ["nl.alverex.wemalibrary"]


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def fix_styleable(match):
    block, seen = match.group(0), set()

    def fix_attr(m):
        attr = m.group(0)
        name = re.search(r'name="([^"]+)"', attr).group(1)
        if name in seen:
            return ""
        seen.add(name)
        if name.startswith("android:"):
            attr = re.sub(r'\s+format="[^"]*"', "", attr)
        return attr

    return re.sub(r"<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>", fix_attr, block, flags=re.S)


def rewrite_library_res(src, dst):
    """The three rewrites that let aapt 1 read the published library resources."""
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            out = os.path.join(dst, os.path.relpath(path, src))
            if not name.endswith(".xml"):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copyfile(path, out)
                continue
            text = read(path)
            if os.path.basename(root).startswith("values"):
                text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", fix_styleable, text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            write(out, text)


def unpack_aars():
    packages = []
    for aar in sorted(os.listdir(AARS)) if os.path.isdir(AARS) else []:
        if not aar.endswith(".aar"):
            continue
        stem = aar[:-4]
        out = os.path.join(UNPACKED, stem)
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith("META-INF/")])
            res = os.path.join(out, "res")
            if os.path.isdir(res) and os.listdir(res):
                rewrite_library_res(res, os.path.join(LIB_RES, stem))
        if os.path.isdir(os.path.join(LIB_RES, stem)):
            package = re.search(r'package="([^"]+)"', read(os.path.join(out, "AndroidManifest.xml"))).group(1)
            packages.append((stem, package))
    return packages


def r_java_ids():
    """(type, name) -> id, as the committed R.java gives them (its attrs already type 0x01, as aapt 1 needs)."""
    ids, current = {}, None
    for line in read(R_JAVA).splitlines():
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            current = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+);", line)
        if m and current != "styleable":
            ids[(current, m.group(1))] = int(m.group(2), 16)
    return ids


def defined_resources():
    """(type, name) of every resource that src/main/res defines."""
    found = set()
    for folder in os.listdir(RES) if os.path.isdir(RES) else []:
        kind = folder.split("-")[0]
        path = os.path.join(RES, folder)
        for name in os.listdir(path):
            if kind != "values":
                found.add((kind, name.split(".")[0]))
                continue
            text = read(os.path.join(path, name))
            for tag, attrs in re.findall(r"<([\w-]+)\b([^>]*)>", text):
                m = re.search(r'\bname="([^"]+)"', attrs)
                if not m or tag in ("public", "declare-styleable"):
                    continue
                kind_of = {"string-array": "array", "integer-array": "array", "item": None}.get(tag, tag)
                if tag == "item":
                    t = re.search(r'\btype="([^"]+)"', attrs)
                    if not t:
                        continue
                    kind_of = t.group(1)
                if kind_of == "attr" and m.group(1).startswith("android:"):
                    continue
                found.add((kind_of, m.group(1)))
    return found


def write_public_xml():
    if os.path.isdir(APP_RES):
        shutil.rmtree(APP_RES)
    if os.path.isdir(RES):
        shutil.copytree(RES, APP_RES)
    ids = r_java_ids()
    defined = {(t, n.replace(".", "_")): n for t, n in defined_resources()}
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        if kind == "id":
            lines.append('    <item type="id" name="%s"/>' % name)
        elif (kind, name) not in defined:
            continue
        else:
            name = defined[(kind, name)]
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
    lines.append("</resources>")
    write(os.path.join(APP_RES, "values", "public.xml"), "\n".join(lines) + "\n")


def write_test_config():
    props = [
        "android_resource_apk=" + os.path.join(TARGET, "resources.ap_"),
        "android_merged_manifest=" + MANIFEST,
        "android_custom_package=" + APP_PACKAGE,
    ]
    if os.path.isdir(ASSETS):
        props.append("android_merged_assets=" + ASSETS)
    write(os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties"),
          "\n".join(props) + "\n")


def main():
    os.makedirs(CLASSES, exist_ok=True)
    packages = unpack_aars()
    write_public_xml()
    if os.path.isdir(GEN):
        shutil.rmtree(GEN)
    os.makedirs(GEN)
    extra = [p for _, p in packages] + EXTRA_APP_PACKAGES
    cmd = ["aapt", "package", "-f", "-m", "-M", MANIFEST, "-S", APP_RES]
    for stem, _ in packages:
        cmd += ["-S", os.path.join(LIB_RES, stem)]
    cmd += ["--auto-add-overlay", "-I", FRAMEWORK, "-J", GEN, "--extra-packages", ":".join(extra),
            "-F", os.path.join(TARGET, "resources.ap_"), "--no-version-vectors"]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    # The committed R.java is the app's R class: the generated one is not compiled beside it.
    os.remove(os.path.join(GEN, *APP_PACKAGE.split("."), "R.java"))
    write_test_config()


if __name__ == "__main__":
    main()
