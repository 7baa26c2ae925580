// Stand-in for Minecraft's EntityRendererFactory (net.minecraft.client.render.entity.EntityRendererFactory, intermediary class_5617): builds an entity renderer from the renderer context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Context: what a renderer is built from (the dispatcher and the model loader). */
    final class class_5618 {
        private final class_898 renderDispatcher;
        private final class_5599 modelLoader;

        public class_5618(class_898 renderDispatcher, class_5599 modelLoader) {
            this.renderDispatcher = renderDispatcher;
            this.modelLoader = modelLoader;
        }

        public class_898 getRenderDispatcher() { return renderDispatcher; }

        /** getPart(EntityModelLayer): a fresh model tree for the layer. */
        public class_630 method_32167(class_5601 layer) {
            return modelLoader.method_32072(layer);
        }
    }
}
