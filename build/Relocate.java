import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step (run from pom.xml): copies compiled classes to a folder for the JVM, with the
 * program's own java.* and javax.* classes (its AWT/Swing) moved under a prefix and every
 * reference to them rewritten. A JVM refuses to define classes in java.*, and the JDK's
 * java.desktop would shadow the program's javax.swing; the Android build keeps the real names.
 *
 * Arguments: prefix, input folder, output folder, then folders whose java/javax classes are
 * the program's too (the main classes, when relocating test classes).
 */
public class Relocate
{
	public static void main(String[] args) throws IOException
	{
		String prefix = args[0];
		Path in = Paths.get(args[1]);
		Path out = Paths.get(args[2]);
		Set<String> own = new HashSet<>();
		for (int i = 1; i < args.length; i++)
		{
			if (i != 2)
			{
				collect(Paths.get(args[i]), own);
			}
		}
		Remapper remapper = new Remapper(org.objectweb.asm.Opcodes.ASM9)
		{
			@Override
			public String map(String name)
			{
				return own.contains(name) ? prefix + name : name;
			}
		};
		if (!Files.isDirectory(in))
		{
			return;
		}
		try (Stream<Path> files = Files.walk(in))
		{
			files.filter(Files::isRegularFile).forEach(file ->
			{
				try
				{
					String rel = in.relativize(file).toString().replace('\\', '/');
					byte[] bytes = Files.readAllBytes(file);
					if (rel.endsWith(".class"))
					{
						String name = rel.substring(0, rel.length() - 6);
						rel = remapper.map(name) + ".class";
						ClassReader reader = new ClassReader(bytes);
						ClassWriter writer = new ClassWriter(0);
						reader.accept(new ClassRemapper(writer, remapper), 0);
						bytes = writer.toByteArray();
					}
					Path target = out.resolve(rel);
					Files.createDirectories(target.getParent());
					if (!Files.exists(target) || Files.getLastModifiedTime(target).compareTo(Files.getLastModifiedTime(file)) < 0)
					{
						Files.write(target, bytes);
					}
				}
				catch (IOException e)
				{
					throw new UncheckedIOException(e);
				}
			});
		}
	}

	private static void collect(Path dir, Set<String> own) throws IOException
	{
		for (String root : new String[]{"java", "javax", "netscape"})
		{
			Path top = dir.resolve(root);
			if (!Files.isDirectory(top))
			{
				continue;
			}
			try (Stream<Path> files = Files.walk(top))
			{
				files.filter(p -> p.toString().endsWith(".class")).forEach(p ->
				{
					String rel = dir.relativize(p).toString().replace('\\', '/');
					own.add(rel.substring(0, rel.length() - 6));
				});
			}
		}
	}
}
