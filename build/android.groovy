// Android part of the Maven build (run by gmavenplus at `initialize`):
// 1. resolves the Android libraries of the property `android.dependencies` the way Gradle would
//    (highest version wins, AARs unpacked), and puts their classes on the class path;
// 2. links the resources with Debian's aapt2 against framework-res.apk and writes R;
// 3. lays out the sources to compile: src/main/java less the files listed in build/excluded.txt, plus stubs/;
// 4. writes Robolectric's test_config.properties.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

import java.nio.file.Files
import java.security.MessageDigest
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def work = new File(target, 'android')
work.mkdirs()
def log = { String s -> println "[android] $s" }

def system = session.container.lookup(RepositorySystem)
def rsession = session.repositorySession
def repos = project.remoteProjectRepositories
def ver = { String v -> new ComparableVersion(v) }

// ---------------------------------------------------------------- 1. dependencies
def wanted = project.properties['android.dependencies'].split(/\s+/).findAll { it }
def resolvedFile = new File(work, 'resolved.txt')
def mavenResolved = project.artifacts.findAll { it.scope != 'test' }.collect { "${it.groupId}:${it.artifactId}".toString() } as Set

def key = MessageDigest.getInstance('SHA-1').digest((wanted + mavenResolved.sort()).join('\n').bytes).encodeHex().toString()
List libs = []   // [ga, version, file]

if (resolvedFile.exists() && resolvedFile.readLines()[0] == key) {
    resolvedFile.readLines().drop(1).each { l ->
        def (ga, v, f) = l.split('\t')
        libs << [ga, v, new File(f)]
    }
} else {
    Map<String, String> versions = [:]
    Set<String> forced = [] as Set
    Map<String, List<String>> deps = [:]
    Map<String, File> files = [:]
    def lowerBound = { String v ->
        if (v == null) return null
        if (v.startsWith('[') || v.startsWith('(')) {
            def inner = v.substring(1, v.length() - 1).split(',')[0].trim()
            return inner ?: null
        }
        v
    }
    def queue = new ArrayDeque<String>()
    def visited = [] as Set
    def request = { String ga, String v, boolean force ->
        if (v == null) return
        if (ga.startsWith('org.jetbrains.kotlin:') || mavenResolved.contains(ga)) return
        if (forced.contains(ga) && !force) return
        def cur = versions[ga]
        if (force) forced << ga
        if (force || cur == null || ver(v) > ver(cur)) {
            versions[ga] = v
            queue << "$ga:$v".toString()
        }
    }
    wanted.each { c ->
        def force = c.endsWith('!')
        def parts = c.replace('!', '').split(':')
        request("${parts[0]}:${parts[1]}".toString(), parts[2], force)
    }
    def packagingOf = { String g, String a, String v ->
        def pom = system.resolveArtifact(rsession, new ArtifactRequest(new DefaultArtifact("$g:$a:pom:$v"), repos, null)).artifact.file
        def m = (pom.text =~ /(?s)<packaging>\s*([^<\s]+)\s*<\/packaging>/)
        m.find() ? m.group(1) : 'jar'
    }
    while (!queue.isEmpty()) {
        def gav = queue.poll()
        if (!visited.add(gav)) continue
        def (g, a, v) = gav.split(':')
        def ga = "$g:$a".toString()
        if (versions[ga] != v) continue
        def desc
        try {
            desc = system.readArtifactDescriptor(rsession, new ArtifactDescriptorRequest(new DefaultArtifact("$g:$a:pom:$v"), repos, null))
        } catch (Exception e) {
            throw new IllegalStateException("not served: $gav (${e.message})")
        }
        def children = []
        desc.dependencies.each { d ->
            if (d.optional || !(d.scope in ['compile', 'runtime', ''])) return
            def da = d.artifact
            if (da.classifier) return
            def dga = "${da.groupId}:${da.artifactId}".toString()
            children << dga
            request(dga, lowerBound(da.version), false)
        }
        deps[ga] = children
    }
    // KMP roots: a root older than its -android/-jvm artifact is raised to it.
    versions.keySet().toList().each { ga ->
        ['-android', '-jvm'].each { suffix ->
            def v2 = versions[ga + suffix]
            if (v2 && ver(v2) > ver(versions[ga])) versions[ga] = v2
        }
    }
    def missing = []
    versions.each { ga, v ->
        def (g, a) = ga.split(':')
        def packaging
        try { packaging = packagingOf(g, a, v) } catch (Exception e) { missing << "$ga:$v"; return }
        def types = packaging == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
        File f = null
        for (t in types) {
            try {
                f = system.resolveArtifact(rsession, new ArtifactRequest(new DefaultArtifact("$g:$a:$t:$v"), repos, null)).artifact.file
                break
            } catch (Exception ignored) { }
        }
        if (f != null) {
            libs << [ga, v, f]
        } else if (packaging != 'pom') {
            missing << "$ga:$v ($packaging)"
        } else {
            // A KMP root whose POM names no platform artifact: take its -android (else -jvm) artifact.
            ['-android', '-jvm'].find { suffix ->
                if (versions.containsKey(ga + suffix)) return true
                for (t in ['aar', 'jar']) {
                    try {
                        f = system.resolveArtifact(rsession, new ArtifactRequest(new DefaultArtifact("$g:$a$suffix:$t:$v"), repos, null)).artifact.file
                        libs << ["$ga$suffix".toString(), v, f]
                        return true
                    } catch (Exception ignored) { }
                }
                false
            }
        }
    }
    if (missing) throw new IllegalStateException("Android libraries not served:\n  " + missing.join('\n  '))
    resolvedFile.text = ([key] + libs.collect { "${it[0]}\t${it[1]}\t${it[2]}" }).join('\n') + '\n'
}
log "${libs.size()} libraries"

// Unpack each AAR once; collect class jars.
def aarDir = new File(work, 'aars')
List jars = []
List aars = []   // [ga, dir]
libs.each { ga, v, File f ->
    if (f.name.endsWith('.aar')) {
        def dir = new File(aarDir, ga.replace(':', '/') + '/' + v)
        if (!new File(dir, '.done').exists()) {
            dir.deleteDir(); dir.mkdirs()
            new ZipFile(f).withCloseable { z ->
                z.entries().each { e ->
                    if (e.directory) return
                    def out = new File(dir, e.name)
                    out.parentFile.mkdirs()
                    out.bytes = z.getInputStream(e).bytes
                }
            }
            new File(dir, '.done').text = ''
        }
        aars << [ga, dir]
        def cj = new File(dir, 'classes.jar')
        if (cj.exists()) jars << [ga, v, cj]
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars << [ga + ':' + it.name, v, it] }
    } else {
        jars << [ga, v, f]
    }
}
// AARs that Maven itself resolved (test scope: androidx.test:monitor and the like).
def ours = libs.collect { it[0] } as Set
def kept = project.artifacts.findAll { a -> !(a.scope == 'test' && ours.contains("${a.groupId}:${a.artifactId}".toString())) }
kept.findAll { it.type == 'aar' || it.file?.name?.endsWith('.aar') }.each { a ->
    def dir = new File(aarDir, "${a.groupId}/${a.artifactId}/${a.version}")
    if (!new File(dir, 'classes.jar').exists()) {
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { z -> def e = z.getEntry('classes.jar'); if (e) new File(dir, 'classes.jar').bytes = z.getInputStream(e).bytes }
    }
    if (new File(dir, 'classes.jar').exists()) jars << ["${a.groupId}:${a.artifactId}:test", a.version, new File(dir, 'classes.jar')]
}
def artifacts = new LinkedHashSet(kept)
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
jars.each { ga, v, File f ->
    def parts = ga.split(':')
    def art = new MavenArtifact(parts[0], parts[1] + (parts.size() > 2 ? '-' + parts[2].replace('.jar', '') : ''), v,
            parts.size() > 2 && parts[2] == 'test' ? 'test' : 'compile', 'jar', null, jarHandler)
    art.file = f
    artifacts << art
}
project.setResolvedArtifacts(artifacts)

// ---------------------------------------------------------------- 2. resources
def aapt2 = 'aapt2'
def frameworkApk = '/usr/share/android-framework-res/framework-res.apk'
def run = { List cmd, File out = null ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def text = p.inputStream.text
    if (p.waitFor() != 0) throw new IllegalStateException("failed: ${cmd.join(' ')}\n$text")
    text
}
// android attrs that framework-res (API 29) knows
def fwAttrsFile = new File(work, 'framework-attrs.txt')
if (!fwAttrsFile.exists()) {
    def names = [] as TreeSet
    run(['aapt', 'dump', 'resources', frameworkApk]).eachLine { l ->
        def m = (l =~ /android:attr\/(\w+)/)
        if (m.find()) names << m.group(1)
    }
    fwAttrsFile.text = names.join('\n')
}
def fwAttrs = fwAttrsFile.readLines() as Set

def flatDir = new File(work, 'flat'); flatDir.mkdirs()
List flats = []
Map<String, File> libRTxt = [:]   // package -> R.txt
aars.each { ga, File dir ->
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? ((manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }) : null
    def rtxt = new File(dir, 'R.txt')
    if (pkg && rtxt.exists() && rtxt.length() > 0) libRTxt[pkg] = libRTxt[pkg] ? libRTxt[pkg] : rtxt
    def res = new File(dir, 'res')
    if (!res.isDirectory() || !res.list()) return
    def flat = new File(flatDir, ga.replace(':', '_') + '-' + dir.name + '.zip')
    if (!flat.exists()) {
        def fixed = new File(work, 'fixed/' + ga.replace(':', '/'))
        fixed.deleteDir()
        Map<String, String> macros = [:]
        res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
            }
        }
        res.eachDir { d ->
            def api = (d.name =~ /-v(\d+)/).with { it.find() ? it.group(1) as int : 0 }
            if (api >= 30) return
            def outDir = new File(fixed, d.name); outDir.mkdirs()
            d.eachFile { f ->
                def out = new File(outDir, f.name)
                if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
                def t = f.text
                t = t.replaceAll(/(?s)<macro name="[^"]+">[^<]*<\/macro>/, '')
                macros.each { k, val -> t = t.replace("@macro/$k", val) }
                t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n ->
                    fwAttrs.contains(n) ? all : "<attr name=\"android_$n\" format=\"reference|string|color|dimension|boolean|integer|float|enum|flags\"/>"
                }
                t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> fwAttrs.contains(n) ? all : '' }
                out.text = t
            }
        }
        run([aapt2, 'compile', '--dir', fixed, '-o', flat])
    }
    flats << flat
}
// the app's own resources, compiled afresh
def appRes = new File(base, 'src/main/res')
def appFlat = new File(flatDir, 'app.zip')
appFlat.delete()
if (appRes.isDirectory()) { run([aapt2, 'compile', '--dir', appRes, '-o', appFlat]); flats << appFlat }

def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir(); rDir.mkdirs()
def apk = new File(work, 'resources.ap_')
def linkTxt = new File(work, 'R.txt')
def manifestFile = new File(base, 'src/main/AndroidManifest.xml')
def link = [aapt2, 'link', '-I', frameworkApk, '--manifest', manifestFile, '-o', apk, '--java', rDir,
            '--auto-add-overlay', '--min-sdk-version', '24', '--target-sdk-version', '34',
            '--output-text-symbols', linkTxt, '--extra-packages', project.properties['android.extraRPackages']]
// assets: the libraries' (in dependency order), then the app's, which win
def assets = new File(work, 'assets')
assets.deleteDir()
(aars.collect { new File(it[1], 'assets') } + [new File(base, 'src/main/assets')]).findAll { it.isDirectory() }.each { dir ->
    dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def out = new File(assets, dir.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        out.bytes = f.bytes
    }
}
if (assets.isDirectory()) link += ['-A', assets]
flats.each { link += ['-R', it] }
new File(work, 'aapt2-link.txt').text = run(link)

// library R classes: their own symbols, non-final, with this link's ids (as AGP does)
Map<String, String> ids = [:]
linkTxt.eachLine { l ->
    def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
    if (m.find()) ids["${m.group(2)} ${m.group(3)}".toString()] = m.group(4)
}
def sources = new File(base, 'src/main/java')
libRTxt.each { pkg, File rtxt ->
    if (pkg == 'com.belnofen.design' || new File(sources, pkg.replace('.', '/') + '/R.java').exists()) return
    Map<String, List<String>> byType = [:].withDefault { [] }
    rtxt.eachLine { l ->
        def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) /)
        if (!m.find()) return
        def k = "${m.group(2)} ${m.group(3)}".toString()
        if (!ids.containsKey(k)) return
        def value = ids[k]
        byType[m.group(2)] << "    public static ${m.group(1)} ${m.group(3)} = $value;".toString()
    }
    def out = new File(rDir, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = "package $pkg;\n\npublic final class R {\n" + byType.collect { t, lines ->
        "  public static final class $t {\n" + lines.join('\n') + "\n  }\n"
    }.join('') + "}\n"
}
project.addCompileSourceRoot(rDir.absolutePath)

// ---------------------------------------------------------------- 3. the sources to compile
def excludedFile = new File(base, 'build/excluded.txt')
def patterns = excludedFile.readLines().collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
def matchers = patterns.collect { java.nio.file.FileSystems.default.getPathMatcher('glob:' + it) }
def srcOut = new File(target, 'src-main')
srcOut.deleteDir(); srcOut.mkdirs()
int n = 0
sources.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = sources.toPath().relativize(f.toPath())
    if (matchers.any { it.matches(rel) }) return
    def out = new File(srcOut, rel.toString())
    out.parentFile.mkdirs()
    Files.createSymbolicLink(out.toPath(), f.toPath())
    n++
}
log "$n source files of src/main/java in the build"
// stand-ins for what can't be had (stubs/<name>/): the backend's is test code, the others are main code
new File(base, 'stubs').listFiles()?.findAll { it.isDirectory() }?.sort()?.each { d ->
    if (d.name == 'backend') project.addTestCompileSourceRoot(new File(d, 'java').absolutePath)
    else project.addCompileSourceRoot(d.absolutePath)
}

// ---------------------------------------------------------------- 4. Robolectric
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifestFile.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=com.belnofen.design\n" + (assets.isDirectory() ? "android_merged_assets=${assets.absolutePath}\n" : '')
