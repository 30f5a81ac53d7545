/*
 * Static drawing helpers for a small-screen MIDP game: a highlighted list menu, a five-row
 * scrolling wheel menu, a single-entry menu, block and typewriter text renderers, two overlap
 * tests and a growing popup bar. Animation state lives in shared static fields, so each helper is
 * meant to be called once per repaint and advances one step per call. prc is shared by
 * drawScrlmenu and drawHmenu. The chrno, lnno, txend, tstart and mv fields belong to drawchrtext
 * and are reset by inittext, while tmh, cnt and sts drive shwpup. Text lines are addressed through
 * a Vector of cumulative end offsets into one string.
 */
import com.nokia.mid.ui.DirectUtils;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Menu {
    /**
     * Absolute character offset into the text up to which drawchrtext has revealed the line being
     * typed.
     */
    static int chrno = 0;
    /**
     * Index of the line drawchrtext is currently typing.
     */
    static int lnno = 0;
    /**
     * Count of fully revealed lines, used as the exclusive end of drawchrtext's redraw loop; it
     * advances together with lnno.
     */
    static int txend = 0;
    static int tstart = 0;
    /**
     * Pixel offset of the scroll animation shared by drawScrlmenu and drawHmenu; a value above 12
     * means the wheel is at rest, and nothing in this class sets it back down.
     */
    static int prc = 0;
    static byte nkpr;
    static boolean mv = true;
    /**
     * Current popup height in pixels, grown and shrunk by one per shwpup call.
     */
    static int tmh = 0;
    /**
     * Number of calls shwpup has spent since the popup stopped growing.
     */
    static int cnt = 0;
    /**
     * Becomes false once the shwpup popup has shrunk below zero height.
     */
    static boolean sts = true;

    /**
     * curpos is 1-based, so entry curpos-1 is drawn yellow and the rest white, one row of height
     * pixels apart; the clip fixes the visible area at y=20 and four rows tall.
     */
    public static void drawMenu(Graphics g, String[] str, int sx, int sy, byte curpos, Image f, int height) {

        DirectUtils.getDirectGraphics(g);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setClip(0, 20, 95, height * 4);
        for (int i = 0; i < str.length; i++) {
            if (i == curpos - 1) {
                g.setColor(255, 255, 0);
                g.drawString(str[i], sx, sy + i * height, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(255, 255, 255);
                g.drawString(str[i], sx, sy + i * height, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public static void drawScrlmenu(Graphics g, String[] str, int sx, int sy, byte cpos, int height, int dir, int[] loc) {
        // The clip shows only rows 1 to 3 of the five drawn rows, so rows 0 and 4 stay hidden and
        // only slide into view while the animation runs.
        g.setClip(sx - 50, sy + 1 * height, 90, height * 3);
        try {
            // At rest, loc holds five 1-based indexes into str and the middle row (i==2) is
            // highlighted.
            if (prc > 12) {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                for (int i = 0; i <= 4; i++) {
                    if (i == 2) {
                        g.setColor(1, 167, 222);
                        g.drawString(str[loc[i] - 1], sx, sy + i * height, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.setColor(1, 99, 131);
                        g.drawString(str[loc[i] - 1], sx, sy + i * height, Graphics.HCENTER | Graphics.TOP);
                    }
                }

            } else {

                // Each call moves the rows 3 pixels, so from prc=0 the animation takes five calls
                // (3, 6, 9, 12, 15) before prc passes 12; one pass is drawn offset one way and a
                // second pass the other way.
                prc += 3;
                g.setColor(255, 255, 0);
                if (dir == 1) {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    for (int i = 0; i <= 4; i++) {
                        g.setColor(26, 32, 74);
                        g.drawString(str[loc[i] - 1], sx, sy + i * height + prc, Graphics.HCENTER | Graphics.TOP);
                    }
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    for (int i = 0; i <= 4; i++) {
                        g.setColor(1, 99, 131);
                        g.drawString(str[loc[i] - 1], sx, sy + i * height - prc, Graphics.HCENTER | Graphics.TOP);
                    }
                } else {

                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    for (int i = 0; i <= 4; i++) {
                        g.setColor(26, 32, 74);
                        g.drawString(str[loc[i] - 1], sx, sy + i * height - prc, Graphics.HCENTER | Graphics.TOP);
                    }
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    for (int i = 0; i <= 4; i++) {
                        g.setColor(1, 99, 131);
                        g.drawString(str[loc[i] - 1], sx, sy + i * height + prc, Graphics.HCENTER | Graphics.TOP);
                    }
                }

                // once the scroll animation finishes, rotate the visible entries
                if (prc > 12) {
                    // dir 0 moves the last index to the front (for example 1,2,3,4,5 becomes
                    // 5,1,2,3,4), so the wheel shows the previous entry in the middle.
                    if (dir == 0) {

                        int last = loc[loc.length - 1];
                        for (int i = loc.length - 1; i >= 1; i--) {
                            loc[i] = loc[i - 1];
                        }
                        loc[0] = last;
                    } else if (dir == 1) {

                        // dir 1 moves the first index to the back (1,2,3,4,5 becomes 2,3,4,5,1).
                        int last = loc[0];
                        for (int i = 1; i < loc.length; i++) {
                            loc[i - 1] = loc[i];
                        }
                        loc[loc.length - 1] = last;


                    }
                }
            }
        } catch (Exception e) {
            System.out.println(cpos + " " + e + " " + (loc[cpos] - 1));
        }
    }

    public static void drawHmenu(Graphics g, String[] str, int sx, int sy, byte cpos) {

        // While prc is 0 to 3 a dashed line is drawn instead of the entry, so the first four calls
        // show the line and later calls show str[cpos-1].
        if (prc <= 3) {
            prc++;
            g.setColor(255, 255, 0);
            g.drawString("----------", sx, sy - 3, Graphics.HCENTER | Graphics.TOP);
        } else {
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.setColor(255, 255, 0);

            g.drawString(str[cpos - 1], sx, sy, Graphics.HCENTER | Graphics.TOP);
        }

    }

    public static void inittext() {
        chrno = 0;
        lnno = 0;
        txend = 0;
        tstart = 0;
        mv = true;
    }

    /**
     * cumu holds the cumulative end offsets of each line in text, so line i spans from the
     * previous offset to cumu[i]. capacity() is used as the line count, which matches the real
     * count only if the Vector was sized exactly. The return code is 1 when all lines fit, 8 at
     * the bottom, 2 at the top and 0 otherwise.
     */
    public static byte drawtext(Graphics g, Vector cumu, String text, int sx, int sy, int dx, int dy, byte line, int tlx, int tly, int start, int ev) {
        DirectUtils.getDirectGraphics(g);
        int endpt = start + ev;
        int vl = start;
        byte cn = 0;
        if (cumu.capacity() <= ev) {

            endpt = cumu.capacity();
            start = 0;
            vl = 0;
            cn = 1;
        } else if (endpt >= cumu.capacity()) {

            endpt = cumu.capacity();
            cn = 8;
        } else if (vl <= 0) {

            vl = 0;
            start = 0;

            endpt = start + ev;
            cn = 2;
        } else {
            cn = 0;
        }
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        for (int i = start; i < endpt; i++) {

            if (i == 0) {
                g.drawString(text.substring(0, (Integer) cumu.elementAt(i)), tlx, tly + (i - vl) * line, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawString(text.substring((Integer) cumu.elementAt(i - 1), (Integer) cumu.elementAt(i)), tlx, tly + (i - vl) * line, Graphics.TOP | Graphics.LEFT);
            }
        }
        return cn;
    }

    /**
     * Returns the same status codes as drawtext, but returns 1 while a line is still being typed;
     * rows are placed relative to start, not tstart.
     */
    public static byte drawchrtext(Graphics g, Vector cumu, String text, int sx, int sy, int dx, int dy, byte line, int tlx, int tly, int start, int ev) {

        int i;

        tstart = start;

        if (cumu.capacity() <= ev) {
            tstart = 0;
            nkpr = 1;
        } else if (txend >= cumu.capacity()) {

            txend = cumu.capacity();
            nkpr = 8;
        } else if (tstart <= 0) {

            tstart = 0;
            nkpr = 2;
        } else {
            nkpr = 0;
        }

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // typewriter effect: reveal the current line one character per call
        if (mv && lnno < cumu.capacity()) {

            nkpr = 1;

            if (chrno < (Integer) cumu.elementAt(lnno)) {

                chrno++;
                if (lnno == 0) {
                    g.drawString(text.substring(0, chrno), tlx, tly + (lnno - start) * line, Graphics.TOP | Graphics.LEFT);
                } else {

                    g.drawString(text.substring((Integer) cumu.elementAt(lnno - 1), chrno), tlx, tly + (lnno - start) * line, Graphics.TOP | Graphics.LEFT);
                }
            } else {
                // The line is complete, so it joins the redraw range and chrno jumps to the start
                // of the next line; with cumu [5,12] the sixth call sets lnno and txend to 1 and
                // chrno to 5.
                lnno++;
                txend++;
                chrno = (Integer) cumu.elementAt(lnno - 1);
                if (txend >= cumu.capacity()) {
                    txend = cumu.capacity();
                }
                // Typing stops once the lines in the visible window starting at start are done, or
                // the text runs out.
                if (lnno >= start + ev || lnno >= cumu.capacity()) {
                    mv = false;
                }
            }
        }

        // Redraws every completed line each call, because the screen is repainted from scratch.
        for (i = tstart; i < txend; i++) {

            if (i == 0) {

                g.drawString(text.substring(0, (Integer) cumu.elementAt(i)), tlx, tly + (i - start) * line, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawString(text.substring((Integer) cumu.elementAt(i - 1), (Integer) cumu.elementAt(i)), tlx, tly + (i - start) * line, Graphics.TOP | Graphics.LEFT);

            }
        }
        return nkpr;
    }

    /**
     * w1, h1, w2 and h2 are percentages of the image sizes; for a 40-pixel-wide image, w1=50 gives
     * a 20-pixel width.
     */
    public static boolean chkimg(Graphics g, Image i1, Image i2, int rx, int ry, int px, int py, int w1, int h1, int w2, int h2) {

        boolean kp = false;
        int tth1 = i1.getHeight();
        int tlw1 = i1.getWidth();
        int tth2 = i2.getHeight();
        int tlw2 = i2.getWidth();
        // sizes are scaled by the given percentages
        tth2 = tth2 * h2 / 100;
        tlw2 = tlw2 * w2 / 100;
        h1 = tth1 * h1 / 100;
        w1 = tlw1 * w1 / 100;

        // Reports an overlap when a corner of the second box lies strictly inside the first box,
        // so edges that only touch do not count.
        if (px > rx && px < rx + w1 && py > ry && py < ry + h1) {
            kp = true;
        } else if ((px + tlw2) > rx && (px + tlw2) < rx + w1 && py > ry && py < ry + h1) {
            kp = true;
        } else if ((px + tlw2) > rx && (px + tlw2) < rx + w1 && (py + tth2) > ry && (py + 2) < ry + h1) {
            kp = true;
        } else if (px > rx && px < rx + w1 && (py + tth2) > ry && (py + 2) < ry + h1) {
            kp = true;
        } else {
            kp = false;
        }

        return kp;
    }

    /**
     * Outlines the first box in green and the second in red before testing.
     */
    public static boolean chkrect(Graphics g, int rx, int ry, int px, int py, int w1, int h1, int w2, int h2) {

        boolean kp = false;


        g.setColor(0, 255, 0);
        g.drawRect(rx, ry, w1, h1);
        g.setColor(255, 0, 0);
        g.drawRect(px, py, w2, h2);



        // The four corners of the second box are tested, then its centre, so a second box that
        // passes across the first without any of its corners inside is still caught while its
        // centre is inside; all comparisons are strict.
        if (px > rx && px < rx + w1 && py > ry && py < ry + h1) {
            kp = true;
        } else if ((px + w2) > rx && (px + w2) < rx + w1 && py > ry && py < ry + h1) {
            kp = true;
        } else if ((px + w2) > rx && (px + w2) < rx + w1 && (py + h2) > ry && (py + h2) < ry + h1) {
            kp = true;
        } else if (px > rx && px < rx + w1 && (py + h2) > ry && (py + h2) < ry + h1) {
            kp = true;
        } else if ((px + w2 / 2) > rx && (px + w2 / 2) < rx + w1 && (py + h2 / 2) > ry && (py + h2 / 2) < ry + h1) {
            kp = true;
        } else {

            kp = false;
        }

        return kp;
    }

    /**
     * Grows the red bar by one pixel per call up to maxh, holds it, then shrinks it one pixel per
     * call; with expup the bar extends upward from yval, otherwise downward.
     */
    public static boolean shwpup(Graphics g, int xmin, int yval, int w, int maxh, String name, boolean expup) {

        if (expup) {
            if (tmh < maxh && cnt == 0) {
                tmh++;
            } else {
                cnt++;
            }

            // After the bar stops growing, cnt climbs each call; past 50 the height drops until it
            // goes below zero, then sts turns false.
            if (cnt > 50) {
                if (tmh >= 0) {
                    tmh--;
                } else {
                    sts = false;
                    cnt = 0;
                    tmh = 0;
                }
            }
            g.setColor(255, 0, 0);
            g.fillRect(xmin, yval - tmh, w, tmh);
        } else {
            if (tmh < maxh && cnt == 0) {
                tmh++;
            } else {
                cnt++;
            }
            if (cnt > 50) {
                if (tmh >= 0) {
                    tmh--;
                } else {
                    sts = false;
                    cnt = 0;
                }
            }
            g.setColor(255, 0, 0);
            g.fillRect(xmin, yval, w, tmh);

        }
        return sts;
    }
}
