/*
 * Turns the Android archives that the build resolved into classes and resources, then runs aapt
 * once to generate R sources and a resource package, and writes the properties file Robolectric
 * reads from the test classpath. main reads two lists of AAR paths. It unpacks each AAR under
 * target/aar, copies its jars' classes into an output directory and rewrites its values XML,
 * collecting its res directory and manifest package. The collected directories and packages become
 * the -S and --extra-packages arguments of the single aapt run. unzip and jars are helpers; a
 * Filter decides which zip entries are copied.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) before compiling: unpacks the AARs that Maven resolved
 * (their classes into target/classes, test-only ones into target/test-classes), makes R and the
 * resource package with Debian's aapt, and writes the config that tells Robolectric where they are.
 * Arguments: target directory, framework-res.apk, extra R packages of the project (colon separated).
 */
public class AndroidResources {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String frameworkRes = args[1];
        // base is the parent of the target directory, taken as the project root from which the
        // src/main paths are resolved.
        Path base = target.getParent();
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<String> resDirs = new ArrayList<>();
        // The set keeps the given order and drops duplicates, so a package found in an AAR that
        // was already passed in is not repeated.
        Set<String> packages = new LinkedHashSet<>(Arrays.asList(args[2].split(":")));
        for (String list : new String[]{"aars-main.txt", "aars-test.txt"}) {
            // The list's file name picks the destination: aars-main.txt goes to classes and
            // aars-test.txt to test-classes.
            Path into = list.contains("main") ? classes : testClasses;
            // Paths are joined by the platform path separator, and trim drops the trailing
            // newline; an empty file yields one blank entry, which the next line skips.
            for (String aar : Files.readString(target.resolve(list)).trim().split(File.pathSeparator)) {
                if (aar.isBlank()) continue;
                // For example /repo/foo-1.2.aar becomes foo-1.2 and is unpacked to
                // target/aar/foo-1.2.
                String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
                Path dir = target.resolve("aar").resolve(name);
                // The marker is written only after unpacking, class copying and the values rewrite
                // have all finished, so an interrupted run redoes that AAR; an existing marker
                // skips all three steps.
                if (!Files.exists(dir.resolve(".done"))) {
                    unzip(new FileInputStream(aar), dir, e -> true);
                    for (Path jar : jars(dir)) {
                        // Entries under META-INF and module-info.class are skipped, and the rest
                        // overwrite same-named files already in the output directory.
                        unzip(new FileInputStream(jar.toFile()), into,
                                e -> !e.startsWith("META-INF/") && !e.endsWith("module-info.class"));
                    }
                    fixValues(dir.resolve("res"));
                    Files.writeString(dir.resolve(".done"), "");
                }
                // Checked on every run, even when unpacking was skipped, so the list of resource
                // directories is complete each time.
                if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
                Path rTxt = dir.resolve("R.txt");
                // Only an AAR with a non-empty R.txt adds its manifest package, so aapt also
                // generates an R class in that package.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    // Takes the first package="..." attribute in the manifest text.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("resources.ap_");
        // -f overwrites existing output, -m creates package directories under -J, and -I resolves
        // android: references against the framework package. --auto-add-overlay lets the later -S
        // directories add resources that the project's own res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", rDir.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log; a non-zero exit throws before the
        // properties file is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // This is the classpath resource path where Robolectric looks for its build config, so
        // putting it in test-classes puts it on the test classpath.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The assets entry is written only when the directory exists, matching the -A argument
        // given to aapt.
        String text = "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=cn.dorrivio.vod\n"
                + (Files.isDirectory(assets) ? "android_merged_assets=" + assets + "\n" : "");
        Files.writeString(config, text);
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                libs.forEach(jars::add);
            }
        }
        return jars;
    }

    interface Filter { boolean keep(String entry); }

    /**
     * Closing the ZipInputStream also closes the stream that was passed in.
     */
    static void unzip(InputStream in, Path into, Filter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path out = into.resolve(e.getName()).normalize();
                // normalize plus this check drop an entry such as "../x" whose path would land
                // outside the destination.
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                // Copying from the zip stream reads only the bytes of the current entry.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 reads neither aapt2's short id form nor the API 31 attribute android:lStar. */
    static void fixValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (var files = Files.walk(res)) {
            // Matches only .xml files whose parent folder name starts with "values", for example
            // values or values-v21.
            for (Path f : (Iterable<Path>) files.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(f, StandardCharsets.UTF_8);
                // For example <id name="foo"/> becomes <item type="id" name="foo"/>, and the lStar
                // declaration becomes a local float attribute named android_lStar.
                String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                // Writes only when something changed, so untouched files are left as they are.
                if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
            }
        }
    }
}
