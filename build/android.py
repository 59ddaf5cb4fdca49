#!/usr/bin/env python3
"""The Android parts of the Maven build that Maven has no plugin for.

  android.py extract AARS_DIR CLASSES_DIR LIBRARY_DIR
      Unpacks each AAR: classes.jar and libs/*.jar into CLASSES_DIR, its res/, R.txt and manifest into LIBRARY_DIR/<aar>/.
  android.py resources ROOT LIBRARY_DIR OUT_DIR BASE_URL VIMEO_BASE_URL AMPLITUDE_SERVER_URL
      Links ROOT/src/main/res with the libraries' res by aapt2 into OUT_DIR/resources.apk, writes R for the app and
      for each library package, BuildConfig, and the test_config.properties that Robolectric reads.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.elravia.elravia"
# The packages of the app's own sources: a view class there that is not built yet is bound as a View.
APP_SOURCE_PACKAGES = (APP_PACKAGE + ".", "com.elravia.cli_player.")


def extract(aars, classes, libraries):
    done = os.path.join(libraries, ".extracted")
    if os.path.exists(done):
        return
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unjar(z.read(entry), classes, name)
                elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                    if not entry.endswith("/"):
                        z.extract(entry, os.path.join(libraries, name))
    open(done, "w").close()


def unjar(data, classes, name):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith(".kotlin_module"):
                # Kotlin finds top-level functions through these; each keeps its own name beside the others'.
                target = os.path.join(classes, "META-INF", name + "-" + os.path.basename(entry))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                open(target, "wb").write(jar.read(entry))
            elif not entry.startswith("META-INF/") and not entry.endswith("/"):
                jar.extract(entry, classes)


def run(*args):
    result = subprocess.run(args, capture_output=True, text=True)
    if result.returncode:
        sys.exit("%s failed:\n%s%s" % (args[0], result.stdout, result.stderr))


def expand_macros(res):
    """aapt2 2.19 compiles no <macro>: put each @macro/x's value in its place and drop the definitions."""
    pattern = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
    macros = {}
    files = glob.glob(os.path.join(res, "**", "*.xml"), recursive=True)
    for f in files:
        macros.update(dict(pattern.findall(open(f, encoding="utf-8").read())))
    if not macros:
        return
    for name, value in macros.items():
        while value.startswith("@macro/"):
            value = macros[value[7:]]
        macros[name] = value
    for f in files:
        text = open(f, encoding="utf-8").read()
        changed = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], pattern.sub("", text))
        if changed != text:
            open(f, "w", encoding="utf-8").write(changed)


def symbols(path):
    """(type, name) -> the line's value, from an R.txt."""
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(gen, package, entries, final):
    lines = ["package %s;" % package, "", "public final class R {"]
    by_type = {}
    for (kind, name), (java_type, value) in sorted(entries.items()):
        by_type.setdefault(kind, []).append((java_type, name, value))
    for kind, fields in sorted(by_type.items()):
        lines.append("  public static final class %s {" % kind)
        for java_type, name, value in fields:
            modifier = "public static final " if final else "public static "
            lines.append("    %s%s %s = %s;" % (modifier, java_type, name,
                                                 "new int[] " + value if java_type == "int[]" else value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


VIEW_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "WebView": "android.webkit"}


def view_class(tag, compiled=None):
    if "." in tag:
        # A view of the app's own that is not in the build yet is bound as a plain View.
        if compiled is not None and tag.startswith(APP_SOURCE_PACKAGES) and tag not in compiled:
            return "android.view.View"
        return tag
    return "%s.%s" % (VIEW_PACKAGES.get(tag, "android.widget"), tag)


def compiled_classes(sources):
    """The fully qualified names of the classes declared in the sources that are in the build."""
    names = set()
    for path in glob.glob(os.path.join(sources, "**", "*.*"), recursive=True):
        if path.endswith((".kt", ".java")):
            text = open(path, encoding="utf-8", errors="replace").read()
            package = re.search(r"^package\s+([\w.]+)", text, re.M)
            for name in re.findall(r"\bclass\s+(\w+)", text):
                names.add((package.group(1) + "." if package else "") + name)
    return names


def camel(name, upper):
    words = [w for w in re.split(r"[_\W]+", name) if w]
    text = "".join(w[:1].upper() + w[1:] for w in words)
    return text if upper else text[:1].lower() + text[1:]


def view_bindings(res, gen, compiled):
    """The ViewBinding class of each layout, as the Android build makes them: a field for each view with an id."""
    import xml.etree.ElementTree as ET
    android = "{http://schemas.android.com/apk/res/android}"
    folder = os.path.join(gen, *APP_PACKAGE.split("."), "databinding")
    os.makedirs(folder, exist_ok=True)
    for path in sorted(glob.glob(os.path.join(res, "layout", "*.xml"))):
        layout = os.path.basename(path)[:-4]
        root = ET.parse(path).getroot()
        name = camel(layout, True) + "Binding"
        fields = []
        for element in root.iter():
            view_id = element.get(android + "id", "")
            if not view_id.startswith("@+id/") or element is root and root.tag == "merge":
                continue
            if element.tag == "include":
                included = element.get("layout").split("/")[-1]
                fields.append((camel(included, True) + "Binding", view_id[5:], True))
            elif element.tag not in ("fragment", "merge", "requestFocus"):
                fields.append((view_class(element.tag, compiled), view_id[5:], False))
        root_type = "android.view.View" if root.tag == "merge" else view_class(root.tag, compiled)
        lines = ["package %s.databinding;" % APP_PACKAGE, "",
                 "public final class %s implements androidx.viewbinding.ViewBinding {" % name,
                 "  private final %s rootView;" % root_type]
        lines += ["  public final %s %s;" % (t, camel(i, False)) for t, i, _ in fields]
        lines += ["", "  private %s(%s) {" % (name, ", ".join(["%s rootView" % root_type] +
                                                             ["%s %s" % (t, camel(i, False)) for t, i, _ in fields])),
                  "    this.rootView = rootView;"]
        lines += ["    this.%s = %s;" % (camel(i, False), camel(i, False)) for _, i, _ in fields]
        lines += ["  }", "", "  @Override", "  public %s getRoot() {" % root_type, "    return rootView;", "  }", "",
                  "  public static %s inflate(android.view.LayoutInflater inflater) {" % name,
                  "    return inflate(inflater, null, false);", "  }", "",
                  "  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, "
                  "boolean attachToParent) {" % name,
                  "    android.view.View root = inflater.inflate(%s.R.layout.%s, parent, false);" % (APP_PACKAGE, layout),
                  "    if (attachToParent) {", "      parent.addView(root);", "    }", "    return bind(root);", "  }", "",
                  "  public static %s bind(android.view.View rootView) {" % name]
        arguments = ["(%s) rootView" % root_type]
        for t, i, include in fields:
            find = "rootView.findViewById(%s.R.id.%s)" % (APP_PACKAGE, i)
            arguments.append("%s.bind(%s)" % (t, find) if include else "(%s) %s" % (t, find))
        lines += ["    return new %s(%s);" % (name, ",\n        ".join(arguments)), "  }", "}"]
        open(os.path.join(folder, name + ".java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def resources(root, libraries, out, base_url, vimeo_base_url, amplitude_server_url):
    work = os.path.join(out, "work")
    gen = os.path.join(out, "generated-sources")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(work, exist_ok=True)
    build = os.path.dirname(os.path.abspath(__file__))
    # The framework resources newer than the framework-res.apk of this machine, with their real ids.
    extra = os.path.join(work, "framework-extra.apk")
    run("aapt2", "compile", "--dir", os.path.join(build, "framework-extra", "res"), "-o", extra + ".flata")
    run("aapt2", "link", "-o", extra, "--manifest", os.path.join(build, "framework-extra", "AndroidManifest.xml"),
        "-I", FRAMEWORK, extra + ".flata")
    overlays, packages = [], {}
    for library in sorted(glob.glob(os.path.join(libraries, "*"))):
        name = os.path.basename(library)
        manifest = open(os.path.join(library, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.exists(os.path.join(library, "R.txt")):
            packages.setdefault(package, []).append(os.path.join(library, "R.txt"))
        if not os.path.isdir(os.path.join(library, "res")):
            continue
        flata = os.path.join(work, name + ".flata")
        if not os.path.exists(flata):
            res = os.path.join(work, name + "-res")
            shutil.rmtree(res, ignore_errors=True)
            shutil.copytree(os.path.join(library, "res"), res)
            expand_macros(res)
            run("aapt2", "compile", "--dir", res, "-o", flata)
        overlays.append(flata)
    app_flata = os.path.join(work, "app.flata")
    run("aapt2", "compile", "--dir", os.path.join(root, "src", "main", "res"), "-o", app_flata)
    overlays.append(app_flata)
    apk = os.path.join(out, "resources.apk")
    text_symbols = os.path.join(work, "R.txt")
    command = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "-I", extra, "--auto-add-overlay",
               "--manifest", os.path.join(root, "src", "main", "AndroidManifest.xml"),
               "--java", gen, "--custom-package", APP_PACKAGE, "--output-text-symbols", text_symbols]
    for overlay in overlays:
        command += ["-R", overlay]
    run(*command)
    view_bindings(os.path.join(root, "src", "main", "res"), gen,
                  compiled_classes(os.path.join(out, "..", "included-sources")))
    final = symbols(text_symbols)
    for package, files in packages.items():
        if package == APP_PACKAGE:
            continue
        wanted = {}
        for f in files:
            for key in symbols(f):
                if key in final:
                    wanted[key] = final[key]
        write_r(gen, package, wanted, final=False)
    open(os.path.join(gen, *APP_PACKAGE.split("."), "BuildConfig.java"), "w").write(
        "package %s;\n\npublic final class BuildConfig {\n"
        "  public static final boolean DEBUG = true;\n"
        "  public static final String APPLICATION_ID = \"%s\";\n"
        "  public static final String CLI_BASE_URL = \"%s\";\n"
        "  public static final String VIMEO_BASE_URL = \"%s\";\n"
        "  public static final String AMPLITUDE_SERVER_URL = \"%s\";\n}\n"
        % (APP_PACKAGE, APP_PACKAGE, base_url, vimeo_base_url, amplitude_server_url))
    tools = os.path.join(out, "test-config", "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    main = os.path.join(os.path.abspath(root), "src", "main")
    open(os.path.join(tools, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (os.path.join(main, "AndroidManifest.xml"), os.path.join(main, "assets"), os.path.abspath(apk), APP_PACKAGE))


if __name__ == "__main__":
    if sys.argv[1] == "extract":
        extract(*sys.argv[2:5])
    else:
        resources(*sys.argv[2:8])
