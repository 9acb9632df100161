// Stand-in for ModLauncher.
package cpw.mods.modlauncher.api;

import java.nio.file.Path;
import java.util.Optional;

public interface IEnvironment {
	Optional<Path> getProperty(String key);

	enum Keys {
		GAMEDIR;

		/**
		 * Gives the constant's own name, whereas in ModLauncher GAMEDIR.get() gives a typed map
		 * key.
		 */
		public String get() {
			return name();
		}
	}
}
