/*
 * Adapts Android library resources and generated R sources in separate build steps, chosen by the
 * first argument. The default mode reads every library XML file into memory and gathers macros
 * from values folders. It then rewrites each file in place, and only after that writes ids.xml and
 * styleable-aliases.txt into the output dir. --patch-r reads that alias file, so it must run after
 * the default mode has used the same output dir. --public and --lib-r parse generated R.java text
 * with regexes rather than compiling it, and --unpack keeps one folder per .aar.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites AAR resource folders (compiled for aapt2) so that aapt v1 (Debian's aapt 10) accepts them.
 * Usage: java FixAarRes.java <max-api> <framework-attrs.txt> <out-dir> <app-res-dir> <lib-res-dir>...
 *        java FixAarRes.java --patch-r <generated-R-dir> <out-dir>
 *        java FixAarRes.java --public <out-public.xml> <app-res-dir> <given-R.java>...
 *        java FixAarRes.java --lib-r <generated-R-dir> <app-package> <aars-dir>
 *        java FixAarRes.java --unpack <dir-of-.aar-files> <out-dir> [<dir-of-.aar-files> <out-dir>]...
 *  - lib res dirs are edited in place (idempotent); the app res dir is only scanned
 *  - writes <out-dir>/res/values/ids.xml declaring every @+id/ found (aapt1 can't forward-reference ids)
 *  - removes <attr name="android:X"/> from declare-styleables when X is not in the framework (e.g. android:lStar,
 *    API 31) and records it in <out-dir>/styleable-aliases.txt; --patch-r then adds Styleable_android_X fields to
 *    every generated R.java, aliased to Styleable_X (the library's own attr of that name) so library bytecode links.
 */
public class FixAarRes {
  /**
   * Matches self-closing <id name="x"/> tags, which the values rewrite turns into <item type="id">
   * entries.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  /**
   * Matches an android:-prefixed attr that carries a format, in either attribute order; only the
   * head of the tag is matched, so its ending (/> or >) stays as written.
   */
  static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"|<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");
  /**
   * The leading whitespace is part of the match so that removing a macro leaves no indentation
   * behind; DOTALL lets a value span lines.
   */
  static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * Matches a dimen whose text ends in %, e.g. 50%.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /**
   * Finds an API qualifier at the end of a folder name or before another qualifier:
   * values-night-v31 gives 31, while values-v31x does not match.
   */
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?:$|-)");
  static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

  /**
   * Takes the block together with its indentation and the following line break, so stripping
   * leaves no empty line.
   */
  static final Pattern JAVADOC = Pattern.compile("[ \\t]*/\\*\\*.*?\\*/[ \\t]*\\n", Pattern.DOTALL);
  /**
   * Groups: 1 opening tag, 2 styleable name, 3 body, 4 closing tag; the lazy body stops at the
   * first closing tag.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"\\s*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Matches only bare references without a format, with leading whitespace so that removal leaves
   * no blank line.
   */
  static final Pattern ANDROID_ATTR_REF = Pattern.compile("\\s*<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");

  public static void main(String[] args) throws IOException {
    if (args[0].equals("--patch-r")) { patchR(Paths.get(args[1]), Paths.get(args[2])); return; }
    if (args[0].equals("--public")) { writePublic(Paths.get(args[1]), Paths.get(args[2]), Arrays.copyOfRange(args, 3, args.length)); return; }
    if (args[0].equals("--lib-r")) { writeLibR(Paths.get(args[1]), args[2], Paths.get(args[3])); return; }
    if (args[0].equals("--unpack")) { for (int i = 1; i + 1 < args.length; i += 2) unpack(Paths.get(args[i]), Paths.get(args[i + 1])); return; }
    int maxApi = Integer.parseInt(args[0]);
    Set<String> fwAttrs = new HashSet<>(Files.readAllLines(Paths.get(args[1])));
    Path out = Paths.get(args[2]);
    Path idsOut = out.resolve("res");
    Set<String> aliases = new TreeSet<>();
    // Drops the max-api argument, so from here on index 0 is the attrs file, 1 the out dir, 2 the
    // app res dir, and 3 and later the lib res dirs.
    args = Arrays.copyOfRange(args, 1, args.length);
    Set<String> ids = new TreeSet<>();
    List<Path> files = new ArrayList<>();
    int removedDirs = 0;
    for (int i = 2; i < args.length; i++) {
      Path res = Paths.get(args[i]);
      // A missing res dir is skipped rather than failing the run.
      if (!Files.isDirectory(res)) continue;
      List<Path> all;
      // The list is built before the API pruning below, so it can name files that the pruning
      // deletes.
      try (Stream<Path> s = Files.walk(res)) { all = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
      // The app res dir only contributes @+id names and is neither pruned nor rewritten.
      if (i == 2) { for (Path p : all) collectIds(Files.readString(p, StandardCharsets.UTF_8), ids); continue; }
      // drop resource folders for API levels newer than the framework-res we link against (e.g. values-v31, color-v31)
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
        for (Path d : ds) {
          Matcher m = API_QUALIFIER.matcher(d.getFileName().toString());
          // With maxApi 30, values-v31 is deleted and values-v30 kept; folders with no API
          // qualifier are never dropped.
          if (m.find() && Integer.parseInt(m.group(1)) > maxApi) { deleteTree(d); removedDirs++; }
        }
      }
      // Skips files that were deleted along with their folder above.
      for (Path p : all) if (Files.exists(p)) files.add(p);
    }
    // Every file is read before any is rewritten, so a macro defined in one file expands in all
    // the others whatever the walk order.
    Map<String, String> content = new LinkedHashMap<>();
    Map<String, String> macros = new HashMap<>();
    for (Path p : files) {
      String t = Files.readString(p, StandardCharsets.UTF_8);
      content.put(p.toString(), t);
      // Macros are collected only from values folders, and a later definition with the same name
      // replaces an earlier one.
      if (p.getParent().getFileName().toString().startsWith("values")) {
        Matcher m = MACRO.matcher(t);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    int changed = 0;
    for (Map.Entry<String, String> e : content.entrySet()) {
      // o keeps the original text, so a file is written only when some rewrite changed it.
      String t = e.getValue(), o = t;
      if (Paths.get(e.getKey()).getParent().getFileName().toString().startsWith("values")) {
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // e.g. <attr format="color" name="android:textColor"/> becomes <attr
        // name="android:textColor"/>.
        t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll(mr -> "<attr name=\"" + (mr.group(1) != null ? mr.group(1) : mr.group(2)) + "\"");
        // Definitions are removed only after the collection above, so their values are still there
        // for the expansion loop.
        t = MACRO.matcher(t).replaceAll("");
        // In styleable Foo, a bare <attr name="android:bar"/> is removed and "Foo bar" recorded
        // when bar is not in the attrs file; references to known framework attrs are kept as
        // matched.
        t = STYLEABLE.matcher(t).replaceAll(sm -> {
          String body = ANDROID_ATTR_REF.matcher(sm.group(3)).replaceAll(am -> {
            // quoteReplacement stops a $ or \ in the kept text from being read as a group
            // reference.
            if (fwAttrs.contains(am.group(1))) return Matcher.quoteReplacement(am.group());
            aliases.add(sm.group(2) + " " + am.group(1));
            return "";
          });
          return Matcher.quoteReplacement(sm.group(1) + body + sm.group(4));
        });
        // e.g. <dimen name="w">50%</dimen> becomes <item name="w" type="dimen">50%</item>.
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
      }
      // Repeats the expansion so that a macro whose value names another macro resolves, up to five
      // levels; an unknown macro name stays as written, which keeps the loop running to its limit.
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        t = MACRO_REF.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
      }
      // Ids are gathered after rewriting, so an @+id that appeared only inside a macro value is
      // counted too.
      collectIds(t, ids);
      if (!t.equals(o)) { Files.writeString(Paths.get(e.getKey()), t, StandardCharsets.UTF_8); changed++; }
    }
    Files.createDirectories(idsOut.resolve("values"));
    Path aliasFile = out.resolve("styleable-aliases.txt");
    Set<String> oldAliases = Files.exists(aliasFile) ? new TreeSet<>(Files.readAllLines(aliasFile)) : Set.of();
    aliases.addAll(oldAliases); // rewriting is idempotent: keep what an earlier run removed
    // The TreeSet keeps the lines sorted and unique, one "styleable attr" pair per line.
    Files.write(aliasFile, aliases);
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(idsOut.resolve("values/ids.xml"), sb.append("</resources>\n").toString(), StandardCharsets.UTF_8);
    System.out.println("FixAarRes: " + files.size() + " lib xml files, " + macros.size() + " macros, " + changed
        + " rewritten, " + removedDirs + " res dirs above API " + maxApi + " dropped, " + ids.size() + " ids");
  }

  /**
   * For every R.java under gen, strips Javadoc blocks and adds one field per alias line, copying
   * the value of the library's own styleable index.
   */
  static void patchR(Path gen, Path out) throws IOException {
    List<String> aliases = Files.readAllLines(out.resolve("styleable-aliases.txt"));
    List<Path> rs;
    try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rs) {
      String t = Files.readString(r, StandardCharsets.UTF_8);
      String stripped = JAVADOC.matcher(t).replaceAll("");
      if (!stripped.equals(t)) { t = stripped; Files.writeString(r, t, StandardCharsets.UTF_8); }
      StringBuilder add = new StringBuilder();
      for (String a : aliases) {
        if (a.isBlank()) continue;
        String[] sa = a.split(" ");
        // e.g. the alias line "Foo.Bar tint" gives the field Foo_Bar_android_tint, copied from
        // Foo_Bar_tint.
        String field = sa[0].replace('.', '_') + "_android_" + sa[1];
        // Fields that are already present, with either spacing, are skipped, so a repeated run
        // adds nothing twice.
        if (t.contains(" " + field + "=") || t.contains(" " + field + " =")) continue;
        // Matches only a decimal value; group 1 keeps final when the source declared it.
        Matcher m = Pattern.compile("public static (final )?int " + Pattern.quote(sa[0].replace('.', '_') + "_" + sa[1]) + "\\s*=\\s*(\\d+);").matcher(t);
        if (m.find()) add.append("        public static ").append(m.group(1) == null ? "" : m.group(1)).append("int ").append(field).append(" = ").append(m.group(2)).append(";\n");
        else System.out.println("FixAarRes: WARNING no counterpart for R.styleable." + field + " in " + r);
      }
      if (add.length() == 0) continue;
      // New fields go right after the line that opens the styleable class; a file without that
      // class keeps only the Javadoc stripping.
      int i = t.indexOf("public static final class styleable {");
      if (i < 0) continue;
      int j = t.indexOf('\n', i) + 1;
      Files.writeString(r, t.substring(0, j) + add + t.substring(j), StandardCharsets.UTF_8);
    }
  }

  /** Expands each x.aar of {@code in} into out/x/ unless out/x is newer than the .aar. */
  static void unpack(Path in, Path out) throws IOException {
    List<Path> aars = new ArrayList<>();
    if (Files.isDirectory(in)) {
      // Sorted so that the AARs unpack in a fixed order; an in path that is not a directory gives
      // no AARs.
      try (Stream<Path> s = Files.list(in)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add); }
    }
    // Folder names are the .aar names without the extension; with no AARs this set is empty and
    // every entry of out is pruned.
    Set<String> wanted = aars.stream().map(a -> a.getFileName().toString().replaceAll("\\.aar$", "")).collect(Collectors.toSet());
    if (Files.isDirectory(out)) { // prune folders of AARs no longer depended on (e.g. after a version bump)
      try (Stream<Path> s = Files.list(out)) {
        for (Path d : s.collect(Collectors.toList())) if (!wanted.contains(d.getFileName().toString())) deleteTree(d);
      }
    }
    for (Path aar : aars) {
      String name = aar.getFileName().toString();
      Path dest = out.resolve(name.substring(0, name.length() - 4));
      // A folder at least as new as its .aar is kept; otherwise it is deleted and extracted
      // afresh, so no files from an older archive remain.
      if (Files.isDirectory(dest) && Files.getLastModifiedTime(dest).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
      if (Files.exists(dest)) deleteTree(dest);
      Files.createDirectories(dest);
      try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(Files.newInputStream(aar))) {
        for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) {
          Path t = dest.resolve(e.getName()).normalize();
          // Rejects an entry whose normalized path leaves dest, e.g. ../x, before writing anything
          // for it.
          if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName());
          if (e.isDirectory()) { Files.createDirectories(t); continue; }
          Files.createDirectories(t.getParent());
          // Files.copy reads only the current entry from the zip stream; REPLACE_EXISTING lets a
          // repeated entry name overwrite the earlier one.
          Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static final Pattern R_TYPE = Pattern.compile("class (\\w+)\\s*\\{");
  static final Pattern R_FIELD = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(\\d+);");
  /**
   * Group 1 and 2 give a typed tag and its name, 3 and 4 an <item> with the name first, 5 and 6 an
   * <item> with the type first.
   */
  static final Pattern VALUE_DEF = Pattern.compile("<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|drawable)\\s+name=\"([^\"]+)\"|<item\\s+(?:name=\"([^\"]+)\"\\s+type=\"(\\w+)\"|type=\"(\\w+)\"\\s+name=\"([^\"]+)\")");

  /**
   * Pins the ids that the given R sources hold: writes a public.xml entry for each of them whose resource the
   * app's res dir defines (aapt refuses a public entry for an undefined resource).
   */
  static void writePublic(Path out, Path appRes, String[] givenR) throws IOException {
    // Holds "type/name" keys shaped like R field names, e.g. "layout/main" or "string/app_name".
    Set<String> defined = new HashSet<>();
    List<Path> all;
    try (Stream<Path> s = Files.walk(appRes)) { all = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path p : all) {
      // The folder name before its first qualifier gives the type, e.g. drawable-hdpi gives
      // drawable.
      String dir = p.getParent().getFileName().toString().split("-")[0], name = p.getFileName().toString();
      // The output file is not scanned when it lies inside appRes.
      if (p.equals(out)) continue;
      // A file resource is named by its file name up to the first dot, e.g.
      // drawable-hdpi/btn.9.png gives drawable/btn.
      if (!dir.equals("values")) defined.add(dir + "/" + name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.')));
      if (!name.endsWith(".xml")) continue;
      String t = Files.readString(p, StandardCharsets.UTF_8);
      // @+id declarations count in any XML file, values files included.
      Matcher m = NEW_ID.matcher(t);
      while (m.find()) defined.add("id/" + m.group(1));
      if (!dir.equals("values")) continue;
      m = VALUE_DEF.matcher(t);
      while (m.find()) {
        // string-array and integer-array fold into array, and dots become underscores as in R
        // field names, e.g. <string-array name="a.b"> gives array/a_b.
        if (m.group(1) != null) defined.add(m.group(1).replaceAll(".*-array", "array") + "/" + m.group(2).replace('.', '_'));
        else if (m.group(3) != null) defined.add(m.group(4) + "/" + m.group(3).replace('.', '_'));
        else defined.add(m.group(5) + "/" + m.group(6).replace('.', '_'));
      }
    }
    Map<String, String> pins = new TreeMap<>();
    for (String f : givenR) {
      String type = null;
      for (String line : Files.readAllLines(Paths.get(f), StandardCharsets.UTF_8)) {
        Matcher t = R_TYPE.matcher(line);
        // Each nested class line sets the type for the fields below it; the outer R class is
        // ignored.
        if (t.find() && !t.group(1).equals("R")) { type = t.group(1); continue; }
        Matcher m = R_FIELD.matcher(line);
        if (m.find() && type != null && !type.equals("styleable") && !type.equals("attr") && defined.contains(type + "/" + m.group(1))) {
          // The decimal value is printed as eight hex digits, e.g. 2130771968 gives 0x7f010000; a
          // key seen in several R files keeps its last entry, and the TreeMap sorts the output by
          // type/name.
          pins.put(type + "/" + m.group(1), String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
              type, m.group(1), Long.parseLong(m.group(2))));
        }
      }
    }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    pins.values().forEach(sb::append);
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.append("</resources>\n").toString(), StandardCharsets.UTF_8);
    System.out.println("FixAarRes: " + pins.size() + " ids pinned");
  }

  /** Writes each library's R class with only the entries of its R.txt, the values taken from the app's R. */
  static void writeLibR(Path gen, String appPackage, Path aars) throws IOException {
    // The app R is read from the package path under gen, e.g. a.b gives gen/a/b/R.java.
    Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
    Map<String, String> values = new HashMap<>();
    String type = null;
    // A value can be an int[] initializer spanning lines, and [^;]* with DOTALL takes it whole.
    Pattern field = Pattern.compile("public static (?:final )?int(?:\\[\\])? (\\w+)\\s*=\\s*([^;]*);", Pattern.DOTALL);
    String text = Files.readString(appR, StandardCharsets.UTF_8);
    // Class headers and field starts are found in one scan, so each field is filed under the
    // nested class that last appeared.
    Matcher t = Pattern.compile("class (\\w+)\\s*\\{|public static (?:final )?int").matcher(text);
    for (int at = 0; t.find(at); ) {
      if (t.group(1) != null) { if (!t.group(1).equals("R")) type = t.group(1); at = t.end(); continue; }
      Matcher m = field.matcher(text).region(t.start(), text.length());
      // A field start that is not followed by a full declaration is stepped over.
      if (!m.lookingAt()) { at = t.end(); continue; }
      // Keys are "type name"; whitespace inside an initializer collapses to single spaces, and
      // fields before the first nested class are not recorded.
      if (type != null) values.put(type + " " + m.group(1), m.group(2).replaceAll("\\s+", " ").trim());
      at = m.end();
    }
    List<Path> dirs;
    try (Stream<Path> s = Files.list(aars)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    for (Path d : dirs) {
      Path txt = d.resolve("R.txt"), mf = d.resolve("AndroidManifest.xml");
      // Folders without a nonempty R.txt or a manifest are skipped, as is a library that declares
      // the app's own package.
      if (!Files.exists(txt) || Files.size(txt) == 0 || !Files.exists(mf)) continue;
      Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf, StandardCharsets.UTF_8));
      if (!pm.find() || pm.group(1).equals(appPackage)) continue;
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String line : Files.readAllLines(txt, StandardCharsets.UTF_8)) {
        // An R.txt line such as "int string app_name 0x7f0a0001" splits into Java type, resource
        // type, name and value; the value is ignored and taken from the app R instead.
        String[] f = line.split(" ", 4);
        if (f.length < 3) continue;
        String v = values.get(f[1] + " " + f[2]);
        // Entries the app R lacks are left out of the library R.
        if (v == null) continue;
        // int[] entries become non-final arrays, wrapped in braces when the app value has none;
        // all other entries become final int.
        byType.computeIfAbsent(f[1], k -> new StringBuilder())
            .append("    public static ").append(f[0].equals("int[]") ? "int[] " : "final int ").append(f[2]).append(" = ")
            .append(v.startsWith("{") || f[0].equals("int[]") ? (v.startsWith("{") ? v : "{" + v + "}") : v).append(";\n");
      }
      StringBuilder sb = new StringBuilder("package " + pm.group(1) + ";\n\npublic final class R {\n");
      byType.forEach((k, v) -> sb.append("  public static final class ").append(k).append(" {\n").append(v).append("  }\n"));
      Path out = gen.resolve(pm.group(1).replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      // This overwrites any R.java already at the library's package path, so for two AARs with one
      // package the later sorted folder wins.
      Files.writeString(out, sb.append("}\n").toString(), StandardCharsets.UTF_8);
    }
  }

  /**
   * Adds every @+id/ name found in t to ids.
   */
  static void collectIds(String t, Set<String> ids) {
    Matcher m = NEW_ID.matcher(t);
    while (m.find()) ids.add(m.group(1));
  }

  /**
   * Reverse order deletes children before their folders, since Files.delete fails on a non-empty
   * directory; a plain file path deletes just that file.
   */
  static void deleteTree(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
