import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/** Remaps an AAR built against android.support to androidx: java Jetify.java IN OUT (jetifier-processor on the classpath). */
public class Jetify {
    public static void main(String[] args) {
        // Builds a processor from jetifier's default mapping configuration.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // args[0] is the input AAR and args[1] the output; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException.
        processor.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false);
    }
}
