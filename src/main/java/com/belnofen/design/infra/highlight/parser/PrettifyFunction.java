/*
 * Adapts a fixed set of static no-argument factories in Prettify, Markdown and MarkdownCache to
 * Kotlin's Function0, so that one class can stand in for any of them wherever a Function0 is
 * expected. The int given at construction picks the target. invoke() calls that target each time
 * it runs and returns its result unchanged, and instances share no state.
 */
package com.belnofen.design.infra.highlight.parser;

import com.belnofen.design.infra.markdown.Markdown;
import com.belnofen.design.infra.markdown.medias.MarkdownCache;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches to one of several lambda bodies, selected by {@link #index}.
 */
public final class PrettifyFunction implements Function0 {
    /**
     * Chosen at construction and never changed: 0 to 27 map in order to Prettify.lambda0 through
     * lambda27, 28 maps to Markdown.lambda0, and every other value maps to MarkdownCache.lambda0.
     */
    public final int index;

    public PrettifyFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Each call runs the chosen factory again rather than caching its result, so any reuse of
        // results is up to the target. Example: new PrettifyFunction(5).invoke() returns whatever
        // Prettify.lambda5() returns on that call.
        switch (this.index) {
            case 0: {
                return Prettify.lambda0();
            }
            case 1: {
                return Prettify.lambda1();
            }
            case 2: {
                return Prettify.lambda2();
            }
            case 3: {
                return Prettify.lambda3();
            }
            case 4: {
                return Prettify.lambda4();
            }
            case 5: {
                return Prettify.lambda5();
            }
            case 6: {
                return Prettify.lambda6();
            }
            case 7: {
                return Prettify.lambda7();
            }
            case 8: {
                return Prettify.lambda8();
            }
            case 9: {
                return Prettify.lambda9();
            }
            case 10: {
                return Prettify.lambda10();
            }
            case 11: {
                return Prettify.lambda11();
            }
            case 12: {
                return Prettify.lambda12();
            }
            case 13: {
                return Prettify.lambda13();
            }
            case 14: {
                return Prettify.lambda14();
            }
            case 15: {
                return Prettify.lambda15();
            }
            case 16: {
                return Prettify.lambda16();
            }
            case 17: {
                return Prettify.lambda17();
            }
            case 18: {
                return Prettify.lambda18();
            }
            case 19: {
                return Prettify.lambda19();
            }
            case 20: {
                return Prettify.lambda20();
            }
            case 21: {
                return Prettify.lambda21();
            }
            case 22: {
                return Prettify.lambda22();
            }
            case 23: {
                return Prettify.lambda23();
            }
            case 24: {
                return Prettify.lambda24();
            }
            case 25: {
                return Prettify.lambda25();
            }
            case 26: {
                return Prettify.lambda26();
            }
            case 27: {
                return Prettify.lambda27();
            }
            // The only case that leaves Prettify, so index 28 is the boundary between the two
            // groups of targets.
            case 28: {
                return Markdown.lambda0();
            }
        }
        // Reached for any index outside 0..28, including negatives. An out-of-range index
        // therefore does not fail; it falls back to MarkdownCache.lambda0().
        return MarkdownCache.lambda0();
    }
}
