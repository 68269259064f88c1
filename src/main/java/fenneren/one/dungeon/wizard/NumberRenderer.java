/*
 * Draws non-negative integers as rows of digit sprites, optionally led by one or two icon sprites,
 * through the SpriteBatcher stored by setRenderer. Each method turns amount into text in
 * GameState.statusText and shifts the start x by the alignment. It then draws its icons while
 * advancing the cursor and hands the digits to drawDigits or drawLargeDigits. Each returns the x
 * just past the last digit, so calls can be chained along a line. GameState.statusText and
 * infoText are overwritten as scratch space by every call.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.gl.SpriteBatcher;

public class NumberRenderer {

    static SpriteBatcher renderer;

    /**
     * Align 1 moves the start left by about half of the label plus digits, align 2 by about the
     * whole width, and 0 leaves x as the left edge. Example: 250 at x=360 with align 1 subtracts
     * 3*6.66-2.66+52 = 69.32. The 104-wide label then starts at 290.68 and the digits at 394.68,
     * and 434.58 is returned.
     */
    static float drawNumberCentered(float drawHorizontal,float drawVertical, int amount, int align){
        GameState.statusText = amount+"";
        //Draw text in center
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+52f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+104f);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+52f,drawVertical,104f,24f,GameAssets.iconLabel);
        drawHorizontal = drawHorizontal+104f;
        // The digits here always come from set 0 of buttonsSmall.
        return drawDigits(drawHorizontal,drawVertical,amount,0,0);
    }

    /**
     * index picks the row of buttonsSmall and each digit character picks its column. Each 16-wide
     * digit advances the cursor 13.3, so digits overlap slightly. A '-' from a negative amount
     * would reach Integer.parseInt and throw NumberFormatException, so amount must be 0 or more.
     */
    static float drawDigits(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        switch (align) {
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f);
                break;
            default:
                break;
        }
        for (int i=0;i<GameState.statusText.length();i++) {
            // Each character is sliced into infoText and parsed back into a digit to index the
            // sprite column.
            GameState.infoText = GameState.statusText.substring(i,i+1);
            renderer.drawSprite(drawHorizontal+8f,drawVertical,16f,16f,GameAssets.buttonsSmall[index][Integer.parseInt(GameState.infoText)]);
            drawHorizontal=drawHorizontal+13.3f;
        }
        return drawHorizontal;
    }

    static float drawBadgeWithValue(float drawHorizontal,float drawVertical, int amount, int align, int index, boolean empty){
        GameState.statusText = amount+"";
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+10f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+20f);
                break;
            default:
                break;
        }


        renderer.drawSprite(drawHorizontal+8f,drawVertical,16f,16f,GameAssets.messagesButton[index]);
        // The icon advance is 20, which leaves 4 extra past the 16-wide icon. The alignment offset
        // counts all 20 for it.
        drawHorizontal = drawHorizontal+20f;
        return drawDigits(drawHorizontal,drawVertical,amount,0,index);

    }

    /**
     * Draws amount, a separator sprite from buttonLeft, then total, all in the same set. The
     * alignment counts both numbers plus 16 for the separator, or 8 for align 1. Example: 3 and 10
     * right-aligned at x=200 subtract 10.64+23.94+16 = 50.58, starting at 149.42.
     */
    static float drawFractionPair(float drawHorizontal,float drawVertical, int amount, int total, int align, int set){
        GameState.statusText = amount+"";
        GameState.infoText = total+"";
        //Draw text in center
        switch(align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+
                        (GameState.infoText.length()*6.66f-2.66f)+8f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+
                        (GameState.infoText.length()*13.3f-2.66f)+16f);
                break;
            default:
                break;
        }
        // The separator is placed where the first number's digits stopped, and total starts 16
        // further on.
        drawHorizontal = drawDigits(drawHorizontal,drawVertical,amount,0,set);
        renderer.drawSprite(drawHorizontal+8f,drawVertical,16f,16f,GameAssets.buttonLeft[set]);
        return drawDigits(drawHorizontal+16f,drawVertical,total,0,set);
    }

    /**
     * Must run before any draw method, since all of them draw through renderer.
     */
    static void setRenderer(SpriteBatcher r){
        renderer = r;
    }

    /**
     * One 16-wide charButton icon leads, so the alignment adds 16 to the digit width, or 8 for
     * align 1.
     */
    static float drawStatusBadge(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        //Draw text in center
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+8f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+16f);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+8f,drawVertical,16f,16f,GameAssets.charButton[index]);
        drawHorizontal = drawHorizontal+16f;
        return drawDigits(drawHorizontal,drawVertical,amount,0,index);

    }

    /**
     * The 64-wide toggleButtons sprite comes first. drawStatusBadge, called with align 0, then
     * adds its own 16-wide charButton icon and the digits, so the alignment here covers 64+16, or
     * 32+8 for align 1. The nested call recomputes statusText from the same amount.
     */
    static float drawTimeBadge(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+8f+32f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+16f+64f);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+32f,drawVertical,64f,16f,GameAssets.toggleButtons[index]);
        drawHorizontal = drawHorizontal+64f;
        return drawStatusBadge(drawHorizontal,drawVertical,amount,0,index);


    }

    /**
     * The 48-wide selector sprite is followed by an 8 gap, since the cursor advances 56, and then
     * a 16-wide expandBack icon. This is why align 2 subtracts 48+16+8 = 72 besides the digits.
     */
    static float drawComboBadge(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        //Draw text in center
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+24f+8f+4f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+48f+16f+8f);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+24f,drawVertical,48f,16f,GameAssets.selector[index]);
        drawHorizontal = drawHorizontal+56f;
        renderer.drawSprite(drawHorizontal+8f,drawVertical,16f,16f,GameAssets.expandBack[index]);
        drawHorizontal = drawHorizontal+16f;
        return drawDigits(drawHorizontal,drawVertical,amount,0,index);
    }

    /**
     * Same layout as drawStatusBadge, but the single 16-wide icon comes from expandBack.
     */
    static float drawLevelBadge(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+8f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+16f);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+8f,drawVertical,16f,16f,GameAssets.expandBack[index]);
        drawHorizontal = drawHorizontal+16f;
        return drawDigits(drawHorizontal,drawVertical,amount,0,index);
    }

    /**
     * A 64-wide selectorWide sprite leads the digits; drawCoinBadge has the same layout but reads
     * selectorWide2.
     */
    static float drawScoreBadge(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+32f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+64f);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+32f,drawVertical,64f,16f,GameAssets.selectorWide[index]);
        drawHorizontal = drawHorizontal+64f;
        return drawDigits(drawHorizontal,drawVertical,amount,0,index);

    }

    static float drawCoinBadge(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+32f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+64f);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+32f,drawVertical,64f,16f,GameAssets.selectorWide2[index]);
        drawHorizontal = drawHorizontal+64f;
        return drawDigits(drawHorizontal,drawVertical,amount,0,index);

    }

    /**
     * Two 16-wide icons, buttonRight then expandLeft, lead the digits, with a 4 gap after the
     * first since it advances 20. The alignment therefore adds 36, or 18 for align 1.
     */
    static float drawRankBadge(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+18f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+36f);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+8f,drawVertical,16f,16f,GameAssets.buttonRight[index]);
        drawHorizontal = drawHorizontal+20f;
        renderer.drawSprite(drawHorizontal+8f,drawVertical,16f,16f,GameAssets.expandLeft[index]);
        drawHorizontal = drawHorizontal+16f;
        return drawDigits(drawHorizontal,drawVertical,amount,0,index);

    }

    /**
     * One expandRight icon with a 20 advance leads the digits, so the alignment adds 20, or 10 for
     * align 1.
     */
    static float drawHeartBadge(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*6.66f-2.66f+10f);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(GameState.statusText.length()*13.3f-2.66f+20f);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+8f,drawVertical,16f,16f,GameAssets.expandRight[index]);
        drawHorizontal = drawHorizontal+20f;
        return drawDigits(drawHorizontal,drawVertical,amount,0,index);

    }

    /**
     * These 24-wide digits from buttonsLarge advance 20 each. Example: 125 right-aligned at x=300
     * shifts left by 3*20-4 = 56, starts at 244 and returns 304.
     */
    static float drawLargeDigits(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        //Draw text in center
        switch (align) {
            case 1:
                drawHorizontal = drawHorizontal-(float)(GameState.statusText.length()*10-4);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(float)(GameState.statusText.length()*20-4);
                break;
            default:
                break;
        }
        for (int i=0;i<GameState.statusText.length();i++) {
            GameState.infoText = GameState.statusText.substring(i,i+1);
            renderer.drawSprite(drawHorizontal+12f,drawVertical,24f,24f,GameAssets.buttonsLarge[index][Integer.parseInt(GameState.infoText)]);
            drawHorizontal=drawHorizontal+20f;
        }
        return drawHorizontal;
    }

    /**
     * A 24-wide letterButton sprite precedes the large digits, so 24 is added to the alignment, or
     * 12 for align 1.
     */
    static float drawLargeBadge(float drawHorizontal,float drawVertical, int amount, int align, int index){
        GameState.statusText = amount+"";
        switch (align){
            case 1:
                drawHorizontal = drawHorizontal-(float)(GameState.statusText.length()*10-4+12);
                break;
            case 2:
                drawHorizontal = drawHorizontal-(float)(GameState.statusText.length()*20-4+24);
                break;
            default:
                break;
        }
        renderer.drawSprite(drawHorizontal+12f,drawVertical,24f,24f,GameAssets.letterButton[index]);
        drawHorizontal = drawHorizontal+24f;
        return drawLargeDigits(drawHorizontal,drawVertical,amount,0,index);

    }
}
