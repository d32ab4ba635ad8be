/*
 * Builds one FileMapping per pair of command-line paths, input then output. All pairs go into a
 * single set, and one Processor, made from the library's default config, transforms the whole set
 * in one call.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

// Turns android.support references in the given AARs/jars to androidx: args are pairs "in out".
@SuppressWarnings("deprecation")
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        // The loop steps by two, so an odd argument count makes args[i + 1] throw
        // ArrayIndexOutOfBoundsException before any file is transformed.
        for (int i = 0; i < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor p = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        p.transform2(files, true, false);
    }
}
