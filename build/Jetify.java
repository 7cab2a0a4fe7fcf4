/*
 * Rewrites compiled classes in place so that references to three support-library classes name
 * their AndroidX classes instead. It first collects every .class path under the folder given as
 * the first argument. Then, for each file, ASM reads the bytes, a ClassRemapper renames types
 * through the anonymous Remapper, and the result is written over the same file. Names not listed
 * in the switch are returned unchanged.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/** Build step: rewrites android.support.v4 class names to their AndroidX names in the given folder's classes. */
public class Jetify {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // ASM passes internal names here, with slashes rather than dots, so the case
                // labels use slashes too.
                switch (name) {
                    case "android/support/v4/app/ActivityCompat": return "androidx/core/app/ActivityCompat";
                    case "android/support/v4/app/ActivityOptionsCompat": return "androidx/core/app/ActivityOptionsCompat";
                    case "android/support/v4/app/Fragment": return "androidx/fragment/app/Fragment";
                    default: return name;
                }
            }
        };
        List<Path> classes;
        // All paths are gathered and the walk stream is closed before any file is rewritten.
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            // Flags 0 recompute neither max stack nor frames; the values visited from the original
            // class are written as they are.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(file, writer.toByteArray());
        }
    }
}
