package app.style;

/**
 * Style resource ids for Widget_DiscreteIndicatorTextAppearance and Widget_DiscreteSeekBar
 */
public final class WidgetStyles
{
    /**
     * Must equal the style ids in the generated resource table.
     */
    public static final int Widget_DiscreteIndicatorTextAppearance = 0x7f1201d1;
    public static final int Widget_DiscreteSeekBar = 0x7f1201d2;
}
