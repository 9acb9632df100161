// Stand-in for ModLauncher.
package cpw.mods.modlauncher.api;

import java.util.List;
import java.util.Set;

public interface ITransformationService {
	String name();

	void onLoad(IEnvironment environment, Set<String> otherServices) throws IncompatibleEnvironmentException;

	void initialize(IEnvironment environment);

	List<? extends ITransformer<?>> transformers();
}
