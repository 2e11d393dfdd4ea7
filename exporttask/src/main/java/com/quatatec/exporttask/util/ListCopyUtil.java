/*
 * Copies a list of beans into a new ArrayList of fresh target objects, property by property,
 * keeping the source order.
 */
package com.quatatec.exporttask.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.springframework.beans.BeanUtils;

/**
 * 列表属性复制
 */
public class ListCopyUtil {

    /**
     * 按属性名把 sources 的每个元素复制到 target 新建的对象中
     */
    public static <S, T> List<T> copyListProperties(List<S> sources, Supplier<T> target) {
        // Sized to the source; a null sources list throws NullPointerException here, and an empty
        // one gives an empty list.
        List<T> list = new ArrayList<>(sources.size());
        for (S source : sources) {
            T t = target.get();
            // Shallow copy of readable source properties onto writable target properties of the
            // same name.
            BeanUtils.copyProperties(source, t);
            list.add(t);
        }
        return list;
    }
}
