// Stand-in for Minecraft's SinglePreparationResourceReloader (net.minecraft.resource.SinglePreparationResourceReloader, intermediary class_4080).
package net.minecraft;

public abstract class class_4080<T> {
    protected abstract T method_18789(class_3300 manager, class_3695 profiler);

    protected abstract void method_18788(T prepared, class_3300 manager, class_3695 profiler);
}
