// Stand-in for Minecraft's NbtList (net.minecraft.nbt.NbtList, intermediary class_2499).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();
    private byte heldType = END_TYPE;

    // getHeldType: the type of the elements, 0 while empty
    public byte method_10601() {
        return heldType;
    }

    // getCompound: the element at the index if it is a compound, else an empty one
    public class_2487 method_10602(int index) {
        if (index >= 0 && index < size() && get(index) instanceof class_2487 compound) {
            return compound;
        }
        return new class_2487();
    }

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        check(element, size() == 1);
        class_2520 old = elements.set(index, element);
        heldType = element.method_10711();
        return old;
    }

    @Override
    public void add(int index, class_2520 element) {
        check(element, isEmpty());
        elements.add(index, element);
        heldType = element.method_10711();
    }

    @Override
    public class_2520 remove(int index) {
        class_2520 old = elements.remove(index);
        if (elements.isEmpty()) {
            heldType = END_TYPE;
        }
        return old;
    }

    private void check(class_2520 element, boolean anyType) {
        if (element == null) {
            throw new NullPointerException("Null NBT element");
        }
        if (!anyType && heldType != END_TYPE && element.method_10711() != heldType) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711()
                    + " to list of " + heldType);
        }
    }

    @Override
    public byte method_10711() {
        return LIST_TYPE;
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 element : elements) {
            copy.add(element.method_10707());
        }
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < elements.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(elements.get(i));
        }
        return sb.append(']').toString();
    }
}
