/*
 * Declares abstract text drawing and measuring, with one concrete routine: wrapText splits a
 * string into lines no wider than maxWidth, using only measureWidth. Lines break at spaces, end at
 * each newline, and a word wider than a line is cut.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class TextRenderer {

   public abstract int measureWidth(String text);

   public abstract int getHeight();

   public abstract void drawText(Graphics g, String text, int x, int y);

   public abstract void drawTextEx(Graphics g, String text, int x, int y, int anchor, int color, int outlineColor, boolean outline);

   public abstract void setColor(int color);

   public abstract int getColor();

   /**
    * Only space and newline separate words; tabs and all other characters count as part of a word.
    */
   private static boolean isWhitespace(char c) {
      return c == 32 || c == 10;
   }

   public final Vector wrapText(String text, int maxWidth) {
      Vector lines = new Vector();
      int pos = 0;
      int length = text.length();

      while(pos < length) {
         int start = pos;
         int end = pos;

         while(pos < length && !isWhitespace(text.charAt(pos))) {
            ++pos;
         }

         // The first word of the line is measured alone to choose between cutting it and filling
         // the line with further words.
         int wordWidth = this.measureWidth(text.substring(start, pos));
         if(wordWidth > maxWidth) {
            // a single word is wider than a line: cut it character by character
            do {
               // Characters are dropped from the end until the rest fits. The line ends there, and
               // the next line starts at the cut, carrying the remainder of the word.
               --pos;
               wordWidth -= this.measureWidth(String.valueOf(text.charAt(pos)));
            } while(wordWidth > maxWidth);

            end = pos;
         } else {
            boolean done = false;

            do {
               int spaceStart = pos;

               while(pos < length && text.charAt(pos) == 32) {
                  ++pos;
               }

               // At the end of the text or at a newline, the line ends before the spaces just
               // skipped; the newline itself is consumed and appears in no line.
               if(pos == length) {
                  end = spaceStart;
                  done = true;
               } else {
                  switch(text.charAt(pos)) {
                  case 10:
                     end = spaceStart;
                     ++pos;
                     done = true;
                     break;
                  default:
                     if(this.measureWidth(text.substring(start, pos)) > maxWidth) {
                        end = spaceStart;
                        done = true;
                     }
                  }
               }

               // try to fit the next word on the current line
               if(!done) {
                  int wordStart = pos;

                  do {
                     ++pos;
                  } while(pos < length && !isWhitespace(text.charAt(pos)));

                  // If the next word does not fit, the line ends at that word's start and pos is
                  // reset to it: for "ab cd" where only "ab " fits, the lines are "ab " and "cd".
                  if(this.measureWidth(text.substring(start, pos)) > maxWidth) {
                     end = wordStart;
                     pos = wordStart;
                     done = true;
                  }
               }
            } while(!done);
         }

         lines.addElement(text.substring(start, end));
      }

      return lines;
   }
}
