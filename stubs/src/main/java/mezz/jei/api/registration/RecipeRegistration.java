// Stand-in for JEI's recipe registration: keeps the info pages and recipes plugins register, and
// runs every @JeiPlugin class found in a package the way JEI's scan finds them.
package mezz.jei.api.registration;

import com.google.common.reflect.ClassPath;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.network.chat.Component;

public class RecipeRegistration implements IRecipeRegistration {
    private final List<IngredientInfo<?>> infoPages = new ArrayList<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    public record IngredientInfo<T>(T ingredient, IIngredientType<T> type, List<Component> description) {
    }

    @Override
    public <T> void addIngredientInfo(T ingredient, IIngredientType<T> ingredientType, Component... descriptionComponents) {
        if (!ingredientType.getIngredientClass().isInstance(ingredient)) {
            throw new IllegalArgumentException(ingredient + " is not a " + ingredientType.getIngredientClass().getSimpleName());
        }
        infoPages.add(new IngredientInfo<>(ingredient, ingredientType, List.of(descriptionComponents)));
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
        for (T recipe : recipes) {
            if (!recipeType.getRecipeClass().isInstance(recipe)) {
                throw new IllegalArgumentException(recipe + " is not a " + recipeType.getRecipeClass().getSimpleName());
            }
        }
        this.recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(recipes);
    }

    public List<IngredientInfo<?>> getIngredientInfo() {
        return Collections.unmodifiableList(infoPages);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) Collections.unmodifiableList(recipes.getOrDefault(recipeType, List.of()));
    }

    // Creates every IModPlugin class marked @JeiPlugin in the package or below, in uid order.
    public static List<IModPlugin> findPlugins(String packageName) {
        List<IModPlugin> plugins = new ArrayList<>();
        try {
            for (ClassPath.ClassInfo info : ClassPath.from(RecipeRegistration.class.getClassLoader()).getTopLevelClassesRecursive(packageName)) {
                Class<?> type = info.load();
                if (type.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(type)) {
                    plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            // Any plugin that cannot be created fails the whole scan here, while JEI logs such a
            // plugin and goes on without it.
            throw new IllegalStateException("Could not create JEI plugin", e instanceof InvocationTargetException ? e.getCause() : e);
        }
        plugins.sort(Comparator.comparing(plugin -> plugin.getPluginUid().toString()));
        return plugins;
    }

    // Lets every plugin of the package register into one new registration and returns it.
    public static RecipeRegistration registerPlugins(String packageName) {
        RecipeRegistration registration = new RecipeRegistration();
        // A plugin that throws while registering stops this call, while JEI catches and logs an
        // error from one plugin and carries on with the others.
        for (IModPlugin plugin : findPlugins(packageName)) plugin.registerRecipes(registration);
        return registration;
    }
}
