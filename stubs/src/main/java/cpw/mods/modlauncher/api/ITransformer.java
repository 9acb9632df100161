// Stand-in for ModLauncher.
package cpw.mods.modlauncher.api;

public interface ITransformer<T> {
}
