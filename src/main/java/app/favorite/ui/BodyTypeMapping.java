/*
 * Builds a lookup table that turns a BodyType constant into a small branch number for an int
 * switch: index the array by ordinal() and read 1 for Text through 7 for Multipart.
 */
package app.favorite.ui;

import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;

/**
 * BodyType 到 switch 分支序号的映射
 */
public final class BodyTypeMapping {

    /**
     * Sized to the enum's constant count; any constant not assigned in the static block reads as
     * the default 0, which matches none of the numbered branches.
     */
    public static final int[] $SwitchMap$com$selnotro$atwork$infrastructure$newmessage$messageEnum$BodyType = new int[BodyType.values().length];

    static {
        $SwitchMap$com$selnotro$atwork$infrastructure$newmessage$messageEnum$BodyType[BodyType.Text.ordinal()] = 1;
        $SwitchMap$com$selnotro$atwork$infrastructure$newmessage$messageEnum$BodyType[BodyType.File.ordinal()] = 2;
        $SwitchMap$com$selnotro$atwork$infrastructure$newmessage$messageEnum$BodyType[BodyType.Image.ordinal()] = 3;
        $SwitchMap$com$selnotro$atwork$infrastructure$newmessage$messageEnum$BodyType[BodyType.Voice.ordinal()] = 4;
        $SwitchMap$com$selnotro$atwork$infrastructure$newmessage$messageEnum$BodyType[BodyType.Video.ordinal()] = 5;
        $SwitchMap$com$selnotro$atwork$infrastructure$newmessage$messageEnum$BodyType[BodyType.Share.ordinal()] = 6;
        $SwitchMap$com$selnotro$atwork$infrastructure$newmessage$messageEnum$BodyType[BodyType.Multipart.ordinal()] = 7;
    }
}
