/*
 * Bridges Function1 callbacks that deliver an int to ControlPanel: the argument is unboxed from
 * Integer and handed, with the stored panel, to the apply routine for far, brightness, near,
 * contrast, level, mode or preset as chosen by $id.
 */
package com.belnofen.design.util.glb;

import kotlin.jvm.functions.Function1;

public final class ControlPanelIntFunction implements Function1 {
    public final int $id;
    public final ControlPanel $root;

    public ControlPanelIntFunction(ControlPanel controlPanel, int i) {
        this.$id = i;
        this.$root = controlPanel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                return ControlPanel.applyFar$lambda$1(this.$root, ((Integer) obj).intValue());
            case 1:
                return ControlPanel.applyBrightness$lambda$0(this.$root, ((Integer) obj).intValue());
            case 2:
                return ControlPanel.applyNear$lambda$2(this.$root, ((Integer) obj).intValue());
            case 3:
                return ControlPanel.applyContrast$lambda$4(this.$root, ((Integer) obj).intValue());
            case 4:
                return ControlPanel.applyLevel$lambda$5(this.$root, ((Integer) obj).intValue());
            case 5:
                return ControlPanel.applyMode$lambda$6(this.$root, ((Integer) obj).intValue());
            // Ids 0 to 5 are explicit and every other id applies the preset; a null or non-Integer
            // argument fails at the unboxing cast.
            default:
                return ControlPanel.applyPreset$lambda$3(this.$root, ((Integer) obj).intValue());
        }
    }
}
