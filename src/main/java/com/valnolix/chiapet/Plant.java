/*
 * Builds and paints a plant made of five columns of small rounded rectangles that stack upward
 * from the last rectangle in a Dirt's dirtArray, with optional spur and bud shapes on each level.
 * Each level accepted by addPlantLevel inserts one entry at the front of all fifty per-column
 * lists: stem, spur and bud rects, random sides, and 0/1 show flags. Because of this, index i
 * names the same level in every list, and the lists must grow and empty together. addSpur and
 * addBud set free flags, and update() acts on the public b_ request flags, adds and fans out
 * levels, then restacks every rect above the current dirt top. draw() picks each column's paint
 * stage from colorNum, which setColorNum derives from numDrys, while CalcBudColor blends ColorBud
 * once numPlantsColor passes maxplantnum.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Random;

public class Plant {

    /**
     * Base length unit: a stem segment is a 0.3*dx square, corners round by 0.08*dx, and every
     * offset below is a multiple of it; the no-arg constructor leaves it at 1.
     */
    private float dx = 1;

    /**
     * Count of levels actually added; each of the fifty per-column lists holds this many entries,
     * and draw() walks exactly this many indexes.
     */
    public int numPlants = 0;
    /**
     * Counts every addPlantLevel call, including calls refused for lack of dirt or room, so
     * CalcBudColor keeps advancing after the stack has stopped growing.
     */
    public int numPlantsColor = 0;
    /**
     * Number of spur flags set across all columns; addSpur raises it with each flag it sets, and
     * the removal in update() lowers it with each flag it clears.
     */
    public int numSpurs = 0;
    /**
     * Base for setColorNum, which sets colorNum to numDrys minus its argument, floored at 0;
     * reset() puts it back to 3.
     */
    public int numDrys = 3;

    /**
     * ColorPlant..ColorPlant4 and ColorBud..ColorBud4 are the four stem and bud stages that draw()
     * picks per column, ColorSpur is used at every stage, and ColorFlower1..4 are read only as
     * blend targets in CalcBudColor.
     */
    private Paint ColorPlant;
    private Paint ColorPlant2;
    private Paint ColorPlant3;
    private Paint ColorPlant4;
    private Paint ColorSpur;
    private Paint ColorBud;
    private Paint ColorBud2;
    private Paint ColorBud3;
    private Paint ColorBud4;
    private Paint ColorFlower1;
    private Paint ColorFlower2;
    private Paint ColorFlower3;
    private Paint ColorFlower4;

    //Dependencies
    private Dirt mydirt;

    /**
     * Scratch y for the bottom of the level being placed; addPlantLevel and the restack in
     * update() overwrite it from the dirt top before they use it.
     */
    private float tempY = 0;
    /**
     * Holds the height h from the constructor; shiftLevels scales its sideways drift by xb1*0.3*dx
     * divided by this value.
     */
    private float monsterTop = 0;

    /**
     * Centre x of the five columns, at 1/6 through 5/6 of the top dirt rect's width, recomputed
     * from the dirt on each accepted addPlantLevel.
     */
    private float xb1 = 0;
    private float xb2 = 0;
    private float xb3 = 0;
    private float xb4 = 0;
    private float xb5 = 0;

    /**
     * Stem rect per level for each column, with the newest level inserted at index 0; update()
     * restacks entry i to sit i stem heights above the dirt top and keeps its left and right
     * edges.
     */
    private ArrayList<RectF> plantRectArray1 = new ArrayList<>(numPlants);
    private ArrayList<RectF> plantRectArray2 = new ArrayList<>(numPlants);
    private ArrayList<RectF> plantRectArray3 = new ArrayList<>(numPlants);
    private ArrayList<RectF> plantRectArray4 = new ArrayList<>(numPlants);
    private ArrayList<RectF> plantRectArray5 = new ArrayList<>(numPlants);
    /**
     * Random side per level for the spur shape, 1 or 2, one list per column; side 1 pushes the
     * spur rects left, side 2 pushes them right.
     */
    private ArrayList<Integer> spurArray1 = new ArrayList<>(numPlants);
    private ArrayList<Integer> spurArray2 = new ArrayList<>(numPlants);
    private ArrayList<Integer> spurArray3 = new ArrayList<>(numPlants);
    private ArrayList<Integer> spurArray4 = new ArrayList<>(numPlants);
    private ArrayList<Integer> spurArray5 = new ArrayList<>(numPlants);
    /**
     * First spur rect per level: the stem rect slid half a stem width, 0.15*dx, toward its side.
     */
    private ArrayList<RectF> spurRectArray1 = new ArrayList<>(numPlants);
    private ArrayList<RectF> spurRectArray2 = new ArrayList<>(numPlants);
    private ArrayList<RectF> spurRectArray3 = new ArrayList<>(numPlants);
    private ArrayList<RectF> spurRectArray4 = new ArrayList<>(numPlants);
    private ArrayList<RectF> spurRectArray5 = new ArrayList<>(numPlants);
    /**
     * Second spur rect per level: the stem rect moved a full stem width toward its side, and half
     * a width down for side 1 or up for side 2.
     */
    private ArrayList<RectF> spurRectArray11 = new ArrayList<>(numPlants);
    private ArrayList<RectF> spurRectArray22 = new ArrayList<>(numPlants);
    private ArrayList<RectF> spurRectArray33 = new ArrayList<>(numPlants);
    private ArrayList<RectF> spurRectArray44 = new ArrayList<>(numPlants);
    private ArrayList<RectF> spurRectArray55 = new ArrayList<>(numPlants);

    /**
     * Random side per level for the bud shape, 1 or 2, which decides where the second and third
     * bud squares go.
     */
    private ArrayList<Integer> budArray1 = new ArrayList<>(numPlants);
    private ArrayList<Integer> budArray2 = new ArrayList<>(numPlants);
    private ArrayList<Integer> budArray3 = new ArrayList<>(numPlants);
    private ArrayList<Integer> budArray4 = new ArrayList<>(numPlants);
    private ArrayList<Integer> budArray5 = new ArrayList<>(numPlants);
    /**
     * Base bud square per level, budSize*dx on a side, centred on the stem and sharing the stem's
     * bottom.
     */
    private ArrayList<RectF> budRectArray1 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray2 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray3 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray4 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray5 = new ArrayList<>(numPlants);
    /**
     * Second bud square, the base square shifted right for side 1, or right and up for side 2.
     */
    private ArrayList<RectF> budRectArray11 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray22 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray33 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray44 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray55 = new ArrayList<>(numPlants);

    /**
     * Third bud square, the base square shifted right and up for side 1, or left and up for side
     * 2; a shown bud is drawn as these three overlapping squares.
     */
    private ArrayList<RectF> budRectArray111 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray222 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray333 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray444 = new ArrayList<>(numPlants);
    private ArrayList<RectF> budRectArray555 = new ArrayList<>(numPlants);

    /**
     * One generator is shared by the column jitter, the spur and bud sides, and the random spur
     * and bud slots.
     */
    private Random myrand = new Random();

    /**
     * Fixed vertical jitter per column in [0, 0.3*dx), added to every y in that column; drawn once
     * in the constructor and kept by reset().
     */
    private float randy1 = 0;
    private float randy2 = 0;
    private float randy3 = 0;
    private float randy4 = 0;
    private float randy5 = 0;

    /**
     * Drying stage read by draw(). Each column has its own three thresholds, so each step of
     * colorNum from 0 up to 15 moves exactly one column to its next paint; values past 15 change
     * nothing further.
     */
    public int colorNum = 0;

    /**
     * Number of bud flags set; the first five go to fixed slots and later ones to random free
     * slots (see addBud).
     */
    public int numBuds = 0;

    /**
     * Scratch for the side just drawn; each value is copied into a side list, and the same field
     * is reused for the spur side and then the bud side of a level.
     */
    private int LR1 = 1;
    private int LR2 = 1;
    private int LR3 = 1;
    private int LR4 = 1;
    private int LR5 = 1;

    /**
     * Per-level 0/1 flags that say whether a spur shows in that column; index 0, the newest level,
     * never receives a random spur.
     */
    private ArrayList<Integer> spurArray1s = new ArrayList<>(numPlants);
    private ArrayList<Integer> spurArray2s = new ArrayList<>(numPlants);
    private ArrayList<Integer> spurArray3s = new ArrayList<>(numPlants);
    private ArrayList<Integer> spurArray4s = new ArrayList<>(numPlants);
    private ArrayList<Integer> spurArray5s = new ArrayList<>(numPlants);

    /**
     * Per-level 0/1 flags that say whether a bud shows in that column; only addBud sets them and
     * only reset() clears them.
     */
    private ArrayList<Integer> budArray1s = new ArrayList<>(numPlants);
    private ArrayList<Integer> budArray2s = new ArrayList<>(numPlants);
    private ArrayList<Integer> budArray3s = new ArrayList<>(numPlants);
    private ArrayList<Integer> budArray4s = new ArrayList<>(numPlants);
    private ArrayList<Integer> budArray5s = new ArrayList<>(numPlants);

    /**
     * Bud side in dx units; addPlantLevel and update() recompute it per level as
     * level/maxplantnum*0.6, so buds grow with height toward 0.6*dx.
     */
    private float budSize = 0.3F;

    /**
     * Number of 0.3*dx levels that fit in the height h after a margin of 1.6*dx; it scales bud
     * size and marks where the bud colour blend starts.
     */
    private int maxplantnum = 16;

    //Flags - access these to signal stuff
    public Boolean b_addPlantLevel = false;
    /**
     * update() calls addSpur when this flag is set and then clears it.
     */
    public Boolean b_addSpur = false;
    /**
     * update() clears one spur from a random column when this flag is set, and clears the flag
     * even when there is no spur to remove.
     */
    public Boolean b_removeSpur = false;
    /**
     * update() calls addBud when this flag is set and then clears it, even if addBud placed
     * nothing.
     */
    public Boolean b_addBud = false;
    public Boolean b_removeBud = false;
    /**
     * Asks update() to restack all levels on the current dirt top; the flag is cleared at the end
     * of that pass even when there is no dirt or no level.
     */
    public Boolean b_dirtadded = false;

    /**
     * Top y of the newest level's first-column stem, or 2*dx before any level exists;
     * addPlantLevel stops adding once this reaches 1.2*dx or less, and shiftLevels stops at
     * 1.3*dx, with y growing downward on the Canvas.
     */
    private float distToTop = dx*2 ;

    /**
     * Sets only the paints and leaves mydirt null; addPlantLevel reads mydirt, so growing a plant
     * needs the other constructor.
     */
    public Plant(){
        ColorPlant = new Paint();
        ColorPlant.setARGB(255, 102, 255, 102);
        ColorPlant2 = new Paint();
        ColorPlant2.setARGB(255, 255, 234, 11);
        ColorPlant3 = new Paint();
        ColorPlant3.setARGB(255, 232, 180, 0);
        ColorPlant4 = new Paint();
        ColorPlant4.setARGB(255, 184, 113, 29);
        ColorSpur =  new Paint();
        ColorSpur.setARGB(255, 48, 48, 9);
        ColorBud = new Paint();
        ColorBud.setARGB(255, 77, 196, 79);
        ColorBud2 = new Paint();
        ColorBud2.setARGB(255, 184, 192, 13);
        ColorBud3 = new Paint();
        ColorBud3.setARGB(255, 178, 139, 2);
        ColorBud4 = new Paint();
        ColorBud4.setARGB(255, 102, 64, 19);
        ColorFlower1 = new Paint();
        ColorFlower1.setARGB(255, 4, 0, 255);
        ColorFlower2 = new Paint();
        ColorFlower2.setARGB(255, 255, 5, 67);
        ColorFlower3 = new Paint();
        ColorFlower3.setARGB(255, 152, 0, 255);
        ColorFlower4 = new Paint();
        ColorFlower4.setARGB(255, 255, 89, 0);
    }

    /**
     * Takes the level spacing dx, the starting counts, the colour stage, the dry count, the
     * available height h and the Dirt to grow on. The starting levels, buds and spurs are added
     * last, through addPlantLevel, addBud and addSpur, so the counts match the per-level lists.
     */
    public Plant(float dx, int numPlantsIn, int numSpursIn, int numBudsIn, int colorIn, int numDrysIn, float h, Dirt dirtIn){

    // dx is set before anything else, so every length derived below (tempY, jitter, maxplantnum,
    // distToTop) uses the real unit instead of the field default of 1.
    this.dx = dx;
    this.colorNum = colorIn;
    this.numDrys = numDrysIn;
        ColorPlant = new Paint();
        ColorPlant.setARGB(255, 102, 255, 102);
        ColorPlant2 = new Paint();
        ColorPlant2.setARGB(255, 255, 234, 11);
        ColorPlant3 = new Paint();
        ColorPlant3.setARGB(255, 232, 180, 0);
        ColorPlant4 = new Paint();
        ColorPlant4.setARGB(255, 184, 113, 29);
        ColorSpur =  new Paint();
        ColorSpur.setARGB(255, 48, 48, 9);
        ColorBud = new Paint();
        ColorBud.setARGB(255, 77, 196, 79);
        ColorBud2 = new Paint();
        ColorBud2.setARGB(255, 184, 192, 13);
        ColorBud3 = new Paint();
        ColorBud3.setARGB(255, 178, 139, 2);
        ColorBud4 = new Paint();
        ColorBud4.setARGB(255, 102, 64, 19);
        ColorFlower1 = new Paint();
        ColorFlower1.setARGB(255, 4, 0, 255);
        ColorFlower2 = new Paint();
        ColorFlower2.setARGB(255, 255, 5, 67);
        ColorFlower3 = new Paint();
        ColorFlower3.setARGB(255, 152, 0, 255);
        ColorFlower4 = new Paint();
        ColorFlower4.setARGB(255, 255, 89, 0);

        this.mydirt = dirtIn;

        this.monsterTop = h;

        // Provisional value only; addPlantLevel replaces tempY with the dirt top before placing a
        // rect.
        tempY = h + this.dx*0.5F*0.25F;

        xb1 = 0;
        xb2 = 0;
        xb3 = 0;
        xb4 = 0;
        xb5 = 0;

        // All fifty lists start empty, since numPlants is still 0 here; only addPlantLevel fills
        // them, one entry per list per level.
        plantRectArray1 = new ArrayList<RectF>(this.numPlants);
        plantRectArray2 = new ArrayList<RectF>(this.numPlants);
        plantRectArray3 = new ArrayList<RectF>(this.numPlants);
        plantRectArray4 = new ArrayList<RectF>(this.numPlants);
        plantRectArray5 = new ArrayList<RectF>(this.numPlants);
        spurArray1 = new ArrayList<Integer>(this.numPlants);
        spurArray2 = new ArrayList<Integer>(this.numPlants);
        spurArray3 = new ArrayList<Integer>(this.numPlants);
        spurArray4 = new ArrayList<Integer>(this.numPlants);
        spurArray5 = new ArrayList<Integer>(this.numPlants);
        spurRectArray1 = new ArrayList<RectF>(this.numPlants);
        spurRectArray2 = new ArrayList<RectF>(this.numPlants);
        spurRectArray3 = new ArrayList<RectF>(this.numPlants);
        spurRectArray4 = new ArrayList<RectF>(this.numPlants);
        spurRectArray5 = new ArrayList<RectF>(this.numPlants);
        spurRectArray11 = new ArrayList<RectF>(this.numPlants);
        spurRectArray22 = new ArrayList<RectF>(this.numPlants);
        spurRectArray33 = new ArrayList<RectF>(this.numPlants);
        spurRectArray44 = new ArrayList<RectF>(this.numPlants);
        spurRectArray55 = new ArrayList<RectF>(this.numPlants);
        budArray1 = new ArrayList<>(this.numPlants);
        budArray2 = new ArrayList<>(this.numPlants);
        budArray3 = new ArrayList<>(this.numPlants);
        budArray4 = new ArrayList<>(this.numPlants);
        budArray5 = new ArrayList<>(this.numPlants);
        budRectArray1 = new ArrayList<RectF>(this.numPlants);
        budRectArray2 = new ArrayList<RectF>(this.numPlants);
        budRectArray3 = new ArrayList<RectF>(this.numPlants);
        budRectArray4 = new ArrayList<RectF>(this.numPlants);
        budRectArray5 = new ArrayList<RectF>(this.numPlants);
        budRectArray11 = new ArrayList<>(this.numPlants);
        budRectArray22 = new ArrayList<>(this.numPlants);
        budRectArray33 = new ArrayList<>(this.numPlants);
        budRectArray44 = new ArrayList<>(this.numPlants);
        budRectArray55 = new ArrayList<>(this.numPlants);

        budRectArray111 = new ArrayList<>(this.numPlants);
        budRectArray222 = new ArrayList<>(this.numPlants);
        budRectArray333 = new ArrayList<>(this.numPlants);
        budRectArray444 = new ArrayList<>(this.numPlants);
        budRectArray555 = new ArrayList<>(this.numPlants);

        myrand = new Random();

        // One jitter per column, drawn once per plant. For example, dx = 100 gives values in [0,
        // 30), so the bottoms of the columns differ by less than one stem height.
        randy1 = myrand.nextFloat()*0.3F*this.dx;
        randy2 = myrand.nextFloat()*0.3F*this.dx;
        randy3 = myrand.nextFloat()*0.3F*this.dx;
        randy4 = myrand.nextFloat()*0.3F*this.dx;
        randy5 = myrand.nextFloat()*0.3F*this.dx;

        LR1 = 1;
        LR2 = 1;
        LR3 = 1;
        LR4 = 1;
        LR5 = 1;

        spurArray1s = new ArrayList<Integer>(this.numPlants);
        spurArray2s = new ArrayList<Integer>(this.numPlants);
        spurArray3s = new ArrayList<Integer>(this.numPlants);
        spurArray4s = new ArrayList<Integer>(this.numPlants);
        spurArray5s = new ArrayList<Integer>(this.numPlants);

        budArray1s = new ArrayList<Integer>(this.numPlants);
        budArray2s = new ArrayList<Integer>(this.numPlants);
        budArray3s = new ArrayList<Integer>(this.numPlants);
        budArray4s = new ArrayList<Integer>(this.numPlants);
        budArray5s = new ArrayList<Integer>(this.numPlants);

        // Placeholder value; addPlantLevel and update() recompute budSize per level before using
        // it.
        budSize = (float) 3/5;

        // Levels of 0.3*dx that fit in h minus 1.6*dx, rounded. Example: h = 1000 and dx = 100
        // give 1000/30 - 160/30 = 33.33 - 5.33 = 28.
        maxplantnum = Math.round((h/(this.dx*0.3F) - (1.6F*this.dx/(this.dx*0.3F))));

        b_addPlantLevel = false;
        b_addSpur = false;
        b_removeSpur = false;
        b_addBud = false;
        b_removeBud = false;
        b_dirtadded = false;

        // 2*dx is above the 1.2*dx limit, so the first addPlantLevel is not blocked before any
        // level exists.
        distToTop = this.dx*2;

        // Each loop can place fewer than asked: levels stop when the dirt is empty or room runs
        // out, and buds and spurs stop at the slot cap or with fewer than two levels.
        for(int i = 0; i < numPlantsIn; i++){
            addPlantLevel();
        }
        for(int i = 0; i < numBudsIn; i++){
            addBud();
        }
        for(int i = 0; i < numSpursIn; i++){
            addSpur();
        }

    }

    public int getMaxplantnum() {
        return maxplantnum;
    }

    public int getNumSpurs(){
        return numSpurs;
    }
    /**
     * Sets one spur flag at a random free slot in levels 1..numPlants-1 of the five columns. The
     * cap (numPlants-1)*5 equals the number of such slots, so while numSpurs is below it a free
     * slot exists and the retry loop ends. Example: numPlants = 3 gives 10 slots; with 9 flags
     * set, each try finds the last free slot with chance 1/10.
     */
    public void addSpur(){
        if(numSpurs < (numPlants - 1)*5 && numPlants > 1) {
            numSpurs++;
            boolean placing = true;
            while (placing) {
                //place spur
                int level = myrand.nextInt(numPlants-1) + 1;
                int position = myrand.nextInt(5);
                if (position == 0) {
                    // An occupied slot leaves placing true, so the loop draws a new level and
                    // column.
                    if (spurArray1s.get(level) == 0) {
                        spurArray1s.set(level, 1);
                        placing = false;
                    }
                } else if (position == 1) {
                    if (spurArray2s.get(level) == 0) {
                        spurArray2s.set(level, 1);
                        placing = false;
                    }
                } else if (position == 2) {
                    if (spurArray3s.get(level) == 0) {
                        spurArray3s.set(level, 1);
                        placing = false;
                    }
                } else if (position == 3) {
                    if (spurArray4s.get(level) == 0) {
                        spurArray4s.set(level, 1);
                        placing = false;
                    }
                } else {
                    if (spurArray5s.get(level) == 0) {
                        spurArray5s.set(level, 1);
                        placing = false;
                    }
                }
            }
        }
    }
    /**
     * The first five buds fill every column at the last list index, the oldest level, in the
     * column order 1, 4, 2, 5, 3. That is the same order in which draw() moves columns to new
     * paints. With one level or none, neither branch acts and numBuds is unchanged.
     */
    public void addBud(){
        if(numBuds < 5 && numPlants > 1){
            //place bud on top plant
            if(numBuds == 0) {
                budArray1s.set(budArray1s.size()-1, 1);
            }
            else if(numBuds == 1){
                budArray4s.set(budArray4s.size()-1, 1);
            }
            else if(numBuds == 2){
                budArray2s.set(budArray2s.size()-1, 1);
            }
            else if(numBuds == 3){
                budArray5s.set(budArray5s.size()-1, 1);
            }
            else if(numBuds == 4){
                budArray3s.set(budArray3s.size()-1, 1);
            }
            numBuds++;
        }
        else {
            // The five fixed buds sit inside the random range 1..numPlants-1 and are counted in
            // numBuds, so the cap still equals the total slot count and the retry loop finds a
            // free slot.
            if (numBuds < (numPlants - 1)*5 && numPlants > 1) {
                numBuds++;
                boolean placing = true;
                while (placing) {
                    //place bud
                    int level = myrand.nextInt(numPlants-1) + 1;
                    int position = myrand.nextInt(5);
                    if (position == 0) {
                        if (budArray1s.get(level) == 0) {
                            budArray1s.set(level, 1);
                            placing = false;
                        }
                    } else if (position == 1) {
                        if (budArray2s.get(level) == 0) {
                            budArray2s.set(level, 1);
                            placing = false;
                        }
                    } else if (position == 2) {
                        if (budArray3s.get(level) == 0) {
                            budArray3s.set(level, 1);
                            placing = false;
                        }
                    } else if (position == 3) {
                        if (budArray4s.get(level) == 0) {
                            budArray4s.set(level, 1);
                            placing = false;
                        }
                    } else {
                        if (budArray5s.get(level) == 0) {
                            budArray5s.set(level, 1);
                            placing = false;
                        }
                    }
                }
            }
        }
    }
    /**
     * Moves ColorBud toward the flower colours in bands of six counts of numPlantsColor past
     * maxplantnum: toward ColorFlower1, then from 1 to 2, 2 to 3 and 3 to 4, then held at
     * ColorFlower4 more than 24 counts past. Below maxplantnum nothing changes.
     */
    private void CalcBudColor(){//Interpolate
        int maxPlant0 = getMaxplantnum();
        int maxPlant1 = maxPlant0 + 6;
        int maxPlant2 = maxPlant1 + 6;
        int maxPlant3 = maxPlant2 + 6;

        // Each factor is the position inside its six-wide band. Example: maxplantnum = 28 and
        // numPlantsColor = 31 give myfact1 = 3/6 = 0.5, while numPlantsColor = 37 falls in the
        // second band with myfact2 = (37 - 34)/6 = 0.5.
        float myfact1 = (float)(numPlantsColor - maxPlant0)/(maxPlant1-maxPlant0);
        float myfact2 = (float)(numPlantsColor - maxPlant1)/(maxPlant2-maxPlant1);
        float myfact3 = (float)(numPlantsColor - maxPlant2)/(maxPlant3-maxPlant2);
        float myfact4 = (float)(numPlantsColor - maxPlant3)/(maxPlant3+6-maxPlant3);

        if(numPlantsColor >= maxPlant0 && numPlantsColor <= maxPlant1){
            // This band blends from ColorBud's current colour, so each call here starts from the
            // previous call's result; at numPlantsColor = maxplantnum the factor is 0 and the
            // colour stays as it is.
            ColorBud.setColor(ColorUtils.blendARGB(ColorBud.getColor(), ColorFlower1.getColor(), myfact1));
        }
        else if(numPlantsColor > maxPlant1 && numPlantsColor <= maxPlant2){
            // Later bands blend between fixed flower colours, so their result depends only on
            // numPlantsColor; only ColorBud changes, so only columns still at their first paint
            // show the shift.
            ColorBud.setColor(ColorUtils.blendARGB(ColorFlower1.getColor(), ColorFlower2.getColor(), myfact2));
        }
        else if(numPlantsColor > maxPlant2 && numPlantsColor <= maxPlant3){
            ColorBud.setColor(ColorUtils.blendARGB(ColorFlower2.getColor(), ColorFlower3.getColor(), myfact3));
        }
        else if(numPlantsColor > maxPlant3 && numPlantsColor <= (maxPlant3+6)){
            ColorBud.setColor(ColorUtils.blendARGB(ColorFlower3.getColor(), ColorFlower4.getColor(), myfact4));
        }
        else if(numPlantsColor > (maxPlant3+6)){
            ColorBud.setColor(ColorFlower4.getColor());
        }
    }
    public int getColorNum(){
        return colorNum;
    }
    /**
     * Example: numDrys = 3 with amount 1 gives colorNum 2, while amount 5 would give -2, which is
     * floored to 0.
     */
    public void setColorNum(int amount){
        //Set new color
        if((numDrys - amount) >= 0){
            colorNum = (numDrys-amount);
        }
        else{
            colorNum = 0;
        }
    }

    /**
     * Raises the base for later setColorNum calls; colorNum itself changes only when setColorNum
     * runs.
     */
    public void addNumDrys(int amount){
        numDrys = numDrys + amount;
    }


    /**
     * Empties all fifty lists and zeroes the counts, so the next addPlantLevel starts a new stack
     * on the dirt. It keeps the paints (including any blend CalcBudColor made to ColorBud), the
     * column jitter, maxplantnum and the Dirt. colorNum is set to 0 directly rather than through
     * setColorNum.
     */
    public void reset() {
        colorNum = 0;
        numDrys = 3;
        numSpurs = 0;
        numBuds = 0;

        plantRectArray1 = new ArrayList<RectF>(0);
        plantRectArray2 = new ArrayList<RectF>(0);
        plantRectArray3 = new ArrayList<RectF>(0);
        plantRectArray4 = new ArrayList<RectF>(0);
        plantRectArray5 = new ArrayList<RectF>(0);
        spurArray1 = new ArrayList<Integer>(0);
        spurArray2 = new ArrayList<Integer>(0);
        spurArray3 = new ArrayList<Integer>(0);
        spurArray4 = new ArrayList<Integer>(0);
        spurArray5 = new ArrayList<Integer>(0);
        spurRectArray1 = new ArrayList<RectF>(0);
        spurRectArray2 = new ArrayList<RectF>(0);
        spurRectArray3 = new ArrayList<RectF>(0);
        spurRectArray4 = new ArrayList<RectF>(0);
        spurRectArray5 = new ArrayList<RectF>(0);
        spurRectArray11 = new ArrayList<RectF>(0);
        spurRectArray22 = new ArrayList<RectF>(0);
        spurRectArray33 = new ArrayList<RectF>(0);
        spurRectArray44 = new ArrayList<RectF>(0);
        spurRectArray55 = new ArrayList<RectF>(0);
        spurArray1s = new ArrayList<Integer>(0);
        spurArray2s = new ArrayList<Integer>(0);
        spurArray3s = new ArrayList<Integer>(0);
        spurArray4s = new ArrayList<Integer>(0);
        spurArray5s = new ArrayList<Integer>(0);
        budArray1 = new ArrayList<>(0);
        budArray2 = new ArrayList<>(0);
        budArray3 = new ArrayList<>(0);
        budArray4 = new ArrayList<>(0);
        budArray5 = new ArrayList<>(0);
        budRectArray1 = new ArrayList<RectF>(0);
        budRectArray2 = new ArrayList<RectF>(0);
        budRectArray3 = new ArrayList<RectF>(0);
        budRectArray4 = new ArrayList<RectF>(0);
        budRectArray5 = new ArrayList<RectF>(0);
        budRectArray11 = new ArrayList<>(0);
        budRectArray22 = new ArrayList<>(0);
        budRectArray33 = new ArrayList<>(0);
        budRectArray44 = new ArrayList<>(0);
        budRectArray55 = new ArrayList<>(0);
        budRectArray111 = new ArrayList<>(0);
        budRectArray222 = new ArrayList<>(0);
        budRectArray333 = new ArrayList<>(0);
        budRectArray444 = new ArrayList<>(0);
        budRectArray555 = new ArrayList<>(0);

        budArray1s = new ArrayList<Integer>(0);
        budArray2s = new ArrayList<Integer>(0);
        budArray3s = new ArrayList<Integer>(0);
        budArray4s = new ArrayList<Integer>(0);
        budArray5s = new ArrayList<Integer>(0);

        // 2*dx is again above the 1.2*dx limit in addPlantLevel, so growth can restart.
        distToTop = this.dx*2;
        numPlants = 0;
        numPlantsColor = 0;
    }

    /**
     * Adds one level on top when the Dirt has at least one rect and the newest level's top is
     * still below 1.2*dx. It inserts the new entry at index 0 of all fifty lists in one pass,
     * which keeps the indexes aligned. numPlantsColor and the bud colour advance on every call,
     * whether or not a level is added.
     */
    public void addPlantLevel(){
        if(this.mydirt.numDirts != 0 && distToTop > this.dx*1.2F){

            //Add Rectangle for plant
            if(numPlants == 0) {
                // The last entry of dirtArray is the surface. Both branches compute the same
                // column centres, and with numPlants = 0 the second branch's tempY formula would
                // also give the top.
                tempY = this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).top;
                // Example: a top dirt rect from left 0 to right 600 gives xb1..xb5 = 100, 200,
                // 300, 400, 500.
                xb1 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 1 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
                xb2 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 2 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
                xb3 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 3 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
                xb4 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 4 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
                xb5 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 5 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
            }
            else{
                // Each existing level lifts the new one by one stem height. Example: dirt top 800,
                // dx = 100 and numPlants = 2 give tempY = 740.
                tempY = this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).top - numPlants * 0.3F*this.dx;
                xb1 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 1 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
                xb2 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 2 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
                xb3 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 3 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
                xb4 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 4 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
                xb5 = (this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).right - this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left) * (float) 5 / 6 + this.mydirt.dirtArray.get(this.mydirt.numDirts - 1).left;
            }
            // New flags start at 0 and go in at the front, so every earlier flag moves up one
            // index and stays with its level.
            spurArray1s.add(0, 0);
            spurArray2s.add(0, 0);
            spurArray3s.add(0, 0);
            spurArray4s.add(0, 0);
            spurArray5s.add(0, 0);
            budArray1s.add(0, 0);
            budArray2s.add(0, 0);
            budArray3s.add(0, 0);
            budArray4s.add(0, 0);
            budArray5s.add(0, 0);


            // Stem rect is a 0.3*dx square centred on the column, with its bottom at tempY plus
            // the column jitter. Example: xb1 = 100, tempY = 740, randy1 = 10 and dx = 100 give
            // (85, 720, 115, 750).
            plantRectArray1.add(0, new RectF(xb1 - this.dx * 0.3F/2, tempY + randy1 - this.dx * 0.3F, xb1 + this.dx * 0.3F/2, tempY + randy1));
            plantRectArray2.add(0, new RectF(xb2 - this.dx * 0.3F/2, tempY + randy2 - this.dx * 0.3F, xb2 + this.dx * 0.3F/2, tempY + randy2));
            plantRectArray3.add(0, new RectF(xb3 - this.dx * 0.3F/2, tempY + randy3 - this.dx * 0.3F, xb3 + this.dx * 0.3F/2, tempY + randy3));
            plantRectArray4.add(0, new RectF(xb4 - this.dx * 0.3F/2, tempY + randy4 - this.dx * 0.3F, xb4 + this.dx * 0.3F/2, tempY + randy4));
            plantRectArray5.add(0, new RectF(xb5 - this.dx * 0.3F/2, tempY + randy5 - this.dx * 0.3F, xb5 + this.dx * 0.3F/2, tempY + randy5));

            LR1 = myrand.nextInt(2) + 1;
            // Both spur rects start as copies of the stem rect before the side offset is applied.
            spurRectArray1.add(0, new RectF(xb1 - this.dx * 0.3F/2, tempY + randy1 - this.dx * 0.3F, xb1 + this.dx * 0.3F/2, tempY + randy1));
            spurRectArray11.add(0, new RectF(xb1 - this.dx * 0.3F/2, tempY + randy1 - this.dx * 0.3F, xb1 + this.dx * 0.3F/2, tempY + randy1));
            spurArray1.add(0, LR1);
            // The side test and offsets here read and move the entries at the end of the lists,
            // the oldest level; update() later rebuilds each level's spur rects from that level's
            // stored side.
            if(spurArray1.get(spurArray1.size()-1) == 1){
                spurRectArray1.get(spurRectArray1.size()-1).offset(-this.dx*0.3F/2, 0);
                spurRectArray11.get(spurRectArray11.size()-1).offset(-this.dx*0.3F,this.dx*0.3F/2);
            }
            else{
                spurRectArray1.get(spurRectArray1.size()-1).offset(this.dx*0.3F/2, 0);
                spurRectArray11.get(spurRectArray11.size()-1).offset(this.dx*0.3F,-this.dx*0.3F/2);
            }

            LR2 = myrand.nextInt(2) + 1;
            spurRectArray2.add(0, new RectF(xb2 - this.dx * 0.3F/2, tempY + randy2 - this.dx * 0.3F, xb2 + this.dx * 0.3F/2, tempY + randy2));
            spurRectArray22.add(0, new RectF(xb2 - this.dx * 0.3F/2, tempY + randy2 - this.dx * 0.3F, xb2 + this.dx * 0.3F/2, tempY + randy2));
            spurArray2.add(0, LR2);
            if(spurArray2.get(spurArray2.size()-1) == 1){
                spurRectArray2.get(spurRectArray2.size()-1).offset(-this.dx*0.3F/2, 0);
                spurRectArray22.get(spurRectArray22.size()-1).offset(-this.dx*0.3F,this.dx*0.3F/2);
            }
            else{
                spurRectArray2.get(spurRectArray2.size()-1).offset(this.dx*0.3F/2, 0);
                spurRectArray22.get(spurRectArray22.size()-1).offset(this.dx*0.3F,-this.dx*0.3F/2);
            }

            LR3 = myrand.nextInt(2) + 1;
            spurRectArray3.add(0, new RectF(xb3 - this.dx * 0.3F/2, tempY + randy3 - this.dx * 0.3F, xb3 + this.dx * 0.3F/2, tempY + randy3));
            spurRectArray33.add(0, new RectF(xb3 - this.dx * 0.3F/2, tempY + randy3 - this.dx * 0.3F, xb3 + this.dx * 0.3F/2, tempY + randy3));
            spurArray3.add(0, LR3);
            if(spurArray3.get(spurArray3.size()-1) == 1){
                spurRectArray3.get(spurRectArray3.size()-1).offset(-this.dx*0.3F/2, 0);
                spurRectArray33.get(spurRectArray33.size()-1).offset(-this.dx*0.3F,this.dx*0.3F/2);
            }
            else{
                spurRectArray3.get(spurRectArray3.size()-1).offset(this.dx*0.3F/2, 0);
                spurRectArray33.get(spurRectArray33.size()-1).offset(this.dx*0.3F,-this.dx*0.3F/2);
            }

            LR4 = myrand.nextInt(2) + 1;
            spurRectArray4.add(0, new RectF(xb4 - this.dx * 0.3F/2, tempY + randy4 - this.dx * 0.3F, xb4 + this.dx * 0.3F/2, tempY + randy4));
            spurRectArray44.add(0, new RectF(xb4 - this.dx * 0.3F/2, tempY + randy4 - this.dx * 0.3F, xb4 + this.dx * 0.3F/2, tempY + randy4));
            spurArray4.add(0, LR4);
            if(spurArray4.get(spurArray4.size()-1) == 1){
                spurRectArray4.get(spurRectArray4.size()-1).offset(-this.dx*0.3F/2, 0);
                spurRectArray44.get(spurRectArray44.size()-1).offset(-this.dx*0.3F,this.dx*0.3F/2);
            }
            else{
                spurRectArray4.get(spurRectArray4.size()-1).offset(this.dx*0.3F/2, 0);
                spurRectArray44.get(spurRectArray44.size()-1).offset(this.dx*0.3F,-this.dx*0.3F/2);
            }

            LR5 = myrand.nextInt(2) + 1;
            spurRectArray5.add(0, new RectF(xb5 - this.dx * 0.3F/2, tempY + randy5 - this.dx * 0.3F, xb5 + this.dx * 0.3F/2, tempY + randy5));
            spurRectArray55.add(0, new RectF(xb5 - this.dx * 0.3F/2, tempY + randy5 - this.dx * 0.3F, xb5 + this.dx * 0.3F/2, tempY + randy5));
            spurArray5.add(0, LR5);
            if(spurArray5.get(spurArray5.size()-1) == 1){
                spurRectArray5.get(spurRectArray5.size()-1).offset(-this.dx*0.3F/2, 0);
                spurRectArray55.get(spurRectArray55.size()-1).offset(-this.dx*0.3F,this.dx*0.3F/2);
            }
            else{
                spurRectArray5.get(spurRectArray5.size()-1).offset(this.dx*0.3F/2, 0);
                spurRectArray55.get(spurRectArray55.size()-1).offset(this.dx*0.3F,-this.dx*0.3F/2);
            }

            // Uses numPlants before the increment at the end, so the first level gets size 0.
            // Example: numPlants = 14 and maxplantnum = 28 give 0.3, a bud 0.3*dx wide.
            budSize = (float)numPlants/maxplantnum*0.6F;
            // A fresh side is drawn for the bud, independent of the spur side just stored for this
            // level.
            LR1 = myrand.nextInt(2) + 1;
            // All three bud squares start as the base square centred on the stem and resting on
            // the stem's bottom.
            budRectArray1.add(0, new RectF(xb1 - budSize/2 * this.dx, tempY + randy1 - budSize * dx, xb1 + budSize/2 * this.dx, tempY + randy1));
            budRectArray11.add(0, new RectF(xb1 - budSize/2 * this.dx, tempY + randy1 - budSize * dx, xb1 + budSize/2 * this.dx, tempY + randy1));
            budRectArray111.add(0, new RectF(xb1 - budSize/2 * this.dx, tempY + randy1 - budSize * dx, xb1 + budSize/2 * this.dx, tempY + randy1));
            budArray1.add(0, LR1);
            // As with the spurs, these offsets go to the last list entries, and at budSize/2 and
            // budSize/4 of dx they are half of what update() applies.
            if(budArray1.get(budArray1.size()-1) == 1){
                budRectArray11.get(budRectArray11.size()-1).offset(budSize/2*this.dx, this.dx*0);
                budRectArray111.get(budRectArray111.size()-1).offset(budSize/4*this.dx,-budSize/2*this.dx);
            }
            else{
                budRectArray11.get(budRectArray11.size()-1).offset(budSize/4*this.dx, -budSize/2*this.dx);
                budRectArray111.get(budRectArray111.size()-1).offset(-budSize/4*this.dx,-budSize/2*this.dx);
            }

            LR2 = myrand.nextInt(2) + 1;
            budRectArray2.add(0, new RectF(xb2 - budSize/2 * this.dx, tempY + randy2 - budSize * dx, xb2 + budSize/2 * this.dx, tempY + randy2));
            budRectArray22.add(0, new RectF(xb2 - budSize/2 * this.dx, tempY + randy2 - budSize * dx, xb2 + budSize/2 * this.dx, tempY + randy2));
            budRectArray222.add(0, new RectF(xb2 - budSize/2 * this.dx, tempY + randy2 - budSize * dx, xb2 + budSize/2 * this.dx, tempY + randy2));
            budArray2.add(0, LR2);
            if(budArray2.get(budArray2.size()-1) == 1){
                budRectArray22.get(budRectArray22.size()-1).offset(budSize/2*this.dx, this.dx*0);
                budRectArray222.get(budRectArray222.size()-1).offset(budSize/4*this.dx,-budSize/2*this.dx);
            }
            else{
                budRectArray22.get(budRectArray22.size()-1).offset(budSize/4*this.dx, -budSize/2*this.dx);
                budRectArray222.get(budRectArray222.size()-1).offset(-budSize/4*this.dx,-budSize/2*this.dx);
            }

            LR3 = myrand.nextInt(2) + 1;
            budRectArray3.add(0, new RectF(xb3 - budSize/2 * this.dx, tempY + randy3 - budSize * dx, xb3 + budSize/2 * this.dx, tempY + randy3));
            budRectArray33.add(0, new RectF(xb3 - budSize/2 * this.dx, tempY + randy3 - budSize * dx, xb3 + budSize/2 * this.dx, tempY + randy3));
            budRectArray333.add(0, new RectF(xb3 - budSize/2 * this.dx, tempY + randy3 - budSize * dx, xb3 + budSize/2 * this.dx, tempY + randy3));
            budArray3.add(0, LR3);
            if(budArray3.get(budArray3.size()-1) == 1){
                budRectArray33.get(budRectArray33.size()-1).offset(budSize/2*this.dx, this.dx*0);
                budRectArray333.get(budRectArray333.size()-1).offset(budSize/4*this.dx,-budSize/2*this.dx);
            }
            else{
                budRectArray33.get(budRectArray33.size()-1).offset(budSize/4*this.dx, -budSize/2*this.dx);
                budRectArray333.get(budRectArray333.size()-1).offset(-budSize/4*this.dx,-budSize/2*this.dx);
            }

            LR4 = myrand.nextInt(2) + 1;
            budRectArray4.add(0, new RectF(xb4 - budSize/2 * this.dx, tempY + randy4 - budSize * dx, xb4 + budSize/2 * this.dx, tempY + randy4));
            budRectArray44.add(0, new RectF(xb4 - budSize/2 * this.dx, tempY + randy4 - budSize * dx, xb4 + budSize/2 * this.dx, tempY + randy4));
            budRectArray444.add(0, new RectF(xb4 - budSize/2 * this.dx, tempY + randy4 - budSize * dx, xb4 + budSize/2 * this.dx, tempY + randy4));
            budArray4.add(0, LR4);
            if(budArray4.get(budArray4.size()-1) == 1){
                budRectArray44.get(budRectArray44.size()-1).offset(budSize/2*this.dx, this.dx*0);
                budRectArray444.get(budRectArray444.size()-1).offset(budSize/4*this.dx,-budSize/2*this.dx);
            }
            else{
                budRectArray44.get(budRectArray44.size()-1).offset(budSize/4*this.dx, -budSize/2*this.dx);
                budRectArray444.get(budRectArray444.size()-1).offset(-budSize/4*this.dx,-budSize/2*this.dx);
            }

            LR5 = myrand.nextInt(2) + 1;
            budRectArray5.add(0, new RectF(xb5 - budSize/2 * this.dx, tempY + randy5 - budSize * dx, xb5 + budSize/2 * this.dx, tempY + randy5));
            budRectArray55.add(0, new RectF(xb5 - budSize/2 * this.dx, tempY + randy5 - budSize * dx, xb5 + budSize/2 * this.dx, tempY + randy5));
            budRectArray555.add(0, new RectF(xb5 - budSize/2 * this.dx, tempY + randy5 - budSize * dx, xb5 + budSize/2 * this.dx, tempY + randy5));
            budArray5.add(0, LR5);
            if(budArray5.get(budArray5.size()-1) == 1){
                budRectArray55.get(budRectArray55.size()-1).offset(budSize/2*this.dx, this.dx*0);
                budRectArray555.get(budRectArray555.size()-1).offset(budSize/4*this.dx,-budSize/2*this.dx);
            }
            else{
                budRectArray55.get(budRectArray55.size()-1).offset(budSize/4*this.dx, -budSize/2*this.dx);
                budRectArray555.get(budRectArray555.size()-1).offset(-budSize/4*this.dx,-budSize/2*this.dx);
            }

            //Change the distance to top
            distToTop = plantRectArray1.get(0).top;
            // Counted only after all fifty lists have their entry, so draw() reads no index beyond
            // a list's end.
            this.numPlants++;
        }
        // Outside the room check: every call counts, so once the stack stops growing, further
        // calls still push ColorBud along its bands.
        this.numPlantsColor++;
        CalcBudColor();
    }


    /**
     * Slides every level except index 0 sideways, fanning columns 1 and 2 left and columns 4 and 5
     * right. Each column also gets a wobble of at most 0.1*dx that follows a sine of the level
     * index with a period of ten levels. Offsets add to earlier ones, so a level moved by N calls
     * carries N shifts, and update() keeps these x positions when it restacks.
     */
    public void shiftLevels(){

        // Runs only with two or more levels and while the newest top is more than 1.3*dx from the
        // top edge.
        if(plantRectArray1.size() > 1 && distToTop > 1.3F*dx){
            // With base = xb1*0.3*dx/monsterTop, each shift is base*(0.3 + 1.2*f) for f = 0.5,
            // 0.7, 0.8 and 0.5, giving 0.9, 1.14, 1.26 and 0.9 times base. Example: xb1 = 200, dx
            // = 100 and monsterTop = 1000 give base 6, shift1 = 5.4, shift2 = 6.84 and shift3 =
            // 7.56.
            float shift1 = (xb1/(monsterTop/(dx*0.3F)))*0.3F + ((xb1/(monsterTop/(dx*0.3F)))*1.5F - (xb1/(monsterTop/(dx*0.3F)))*0.3F)*0.5F;
            float shift2 = (xb1/(monsterTop/(dx*0.3F)))*0.3F + ((xb1/(monsterTop/(dx*0.3F)))*1.5F - (xb1/(monsterTop/(dx*0.3F)))*0.3F)*0.7F;
            float shift3 = (xb1/(monsterTop/(dx*0.3F)))*0.3F + ((xb1/(monsterTop/(dx*0.3F)))*1.5F - (xb1/(monsterTop/(dx*0.3F)))*0.3F)*0.8F;
            float shift4 = (xb1/(monsterTop/(dx*0.3F)))*0.3F + ((xb1/(monsterTop/(dx*0.3F)))*1.5F - (xb1/(monsterTop/(dx*0.3F)))*0.3F)*0.5F;
            // Starting at 1 leaves index 0, the newest level, in place.
            for (int i = 1; i < plantRectArray1.size(); i = i + 1) {
                //Move Right and Left in a sin curve
                plantRectArray1.get(i).offset(-shift1 - dx*0.1F * (float) Math.sin((3.14159F*i)/5 + 3.14*0.1),0);
                // Columns 2 and 4 take half their shift and column 3 takes only the wobble, so the
                // spread grows from the middle outward; column 5 mirrors column 1 exactly, with
                // the same shift and phase.
                plantRectArray2.get(i).offset(-shift2/2 + dx*0.1F * (float) Math.sin((3.14159F*i)/5 + 3.14*0.4),0);
                plantRectArray3.get(i).offset(dx*0.1F * (float) Math.sin((3.14159F*i)/5 + 3.14*0.7),0);
                plantRectArray4.get(i).offset(shift3/2 + dx*0.1F * (float) Math.sin((3.14159F*i)/5 + 3.14*0.8),0);
                plantRectArray5.get(i).offset(shift4 + dx*0.1F * (float) Math.sin((3.14159F*i)/5 + 3.14*0.1),0);
            }
        }
    }

    // Draw function
    public void draw(Canvas canvas) {


        // Paints from the highest index down to 0, so index 0 is painted last and lies over any
        // overlap. Each level draws the five columns in order, each as stem, then its bud squares
        // if flagged, then its spur rects if flagged; only the stem and bud paints depend on the
        // stage.
        for (int i = this.numPlants - 1; i >= 0; i = i - 1) {
            // Column 1 moves to its second, third and last paints at colorNum 1, 6 and 11.
            // Example: colorNum = 3 puts columns 1, 2 and 4 on their second paints and columns 3
            // and 5 on their first.
            if(this.colorNum < 1) {
                canvas.drawRoundRect(plantRectArray1.get(i), 0.08F*this.dx, 0.08F*this.dx, ColorPlant);
                if (budArray1s.get(i) != 0) {
                    // At the first stage the bud squares take ColorBud, whose colour CalcBudColor
                    // may have blended toward the flower colours.
                    canvas.drawRoundRect(budRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray11.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray111.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                }
                if (spurArray1s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray11.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 6) {
                canvas.drawRoundRect(plantRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant2);
                if (budArray1s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray11.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray111.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                }
                if (spurArray1s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray11.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 11) {
                canvas.drawRoundRect(plantRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant3);
                if (budArray1s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray11.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray111.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                }
                if (spurArray1s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray11.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else {
                canvas.drawRoundRect(plantRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant4);
                if (budArray1s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray11.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray111.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                }
                if (spurArray1s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray1.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray11.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }

            // Column 2 moves to its second, third and last paints at colorNum 3, 8 and 13.
            if(this.colorNum < 3) {
                canvas.drawRoundRect(plantRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant);
                if (budArray2s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray22.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray222.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                }
                if (spurArray2s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray22.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 8) {
                canvas.drawRoundRect(plantRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant2);
                if (budArray2s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray22.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray222.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                }
                if (spurArray2s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray22.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 13) {
                canvas.drawRoundRect(plantRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant3);
                if (budArray2s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray22.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray222.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                }
                if (spurArray2s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray22.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else {
                canvas.drawRoundRect(plantRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant4);
                if (budArray2s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray22.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray222.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                }
                if (spurArray2s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray2.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray22.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }

            // Column 3 moves to its second, third and last paints at colorNum 5, 10 and 15, the
            // last column to change.
            if(this.colorNum < 5) {
                canvas.drawRoundRect(plantRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant);
                if (budArray3s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray33.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray333.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                }
                if (spurArray3s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray33.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 10) {
                canvas.drawRoundRect(plantRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant2);
                if (budArray3s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray33.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray333.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                }
                if (spurArray3s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray33.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 15) {
                canvas.drawRoundRect(plantRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant3);
                if (budArray3s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray33.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray333.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                }
                if (spurArray3s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray33.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else {
                canvas.drawRoundRect(plantRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant4);
                if (budArray3s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray33.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray333.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                }
                if (spurArray3s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray3.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray33.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }

            // Column 4 moves to its second, third and last paints at colorNum 2, 7 and 12.
            if(this.colorNum < 2) {
                canvas.drawRoundRect(plantRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant);
                if (budArray4s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray44.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray444.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                }
                if (spurArray4s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray44.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 7) {
                canvas.drawRoundRect(plantRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant2);
                if (budArray4s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray44.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray444.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                }
                if (spurArray4s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray44.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 12) {
                canvas.drawRoundRect(plantRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant3);
                if (budArray4s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray44.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray444.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                }
                if (spurArray4s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray44.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else {
                canvas.drawRoundRect(plantRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant4);
                if (budArray4s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray44.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray444.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                }
                if (spurArray4s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray4.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray44.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }

            // Column 5 moves to its second, third and last paints at colorNum 4, 9 and 14.
            if(this.colorNum < 4) {
                canvas.drawRoundRect(plantRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant);
                if (budArray5s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray55.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                    canvas.drawRoundRect(budRectArray555.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud);
                }
                if (spurArray5s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray55.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 9) {
                canvas.drawRoundRect(plantRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant2);
                if (budArray5s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray55.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                    canvas.drawRoundRect(budRectArray555.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud2);
                }
                if (spurArray5s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray55.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else if(this.colorNum < 14) {
                canvas.drawRoundRect(plantRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant3);
                if (budArray5s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray55.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                    canvas.drawRoundRect(budRectArray555.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud3);
                }
                if (spurArray5s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray55.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
            else {
                canvas.drawRoundRect(plantRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorPlant4);
                if (budArray5s.get(i) != 0) {
                    canvas.drawRoundRect(budRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray55.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                    canvas.drawRoundRect(budRectArray555.get(i),0.08F*this.dx, 0.08F*this.dx, ColorBud4);
                }
                if (spurArray5s.get(i) != 0) {
                    canvas.drawRoundRect(spurRectArray5.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                    canvas.drawRoundRect(spurRectArray55.get(i),0.08F*this.dx, 0.08F*this.dx, ColorSpur);
                }
            }
        }
    }


    /**
     * Runs pending requests in a fixed order: spur add, bud add, spur removal, then level growth
     * and restack. A handled flag is cleared even when its action was refused, so a refused
     * request is dropped rather than kept for the next call.
     */
    public void update() {

        if(b_addSpur){
            addSpur();
            b_addSpur = false;
        }
        if(b_addBud){
            addBud();
            b_addBud = false;
        }
        // Picks a random column and clears its first spur flag, drawing again while the picked
        // column has none; the numSpurs > 0 check means some column has a flag, so the loop ends.
        if(b_removeSpur) {
            if (numSpurs > 0) {
                boolean removing = true;
                while (removing) {
                    //remove a spur from a random position
                    int position = myrand.nextInt(5);
                    if (position == 0) {
                        // indexOf(1) finds the lowest index with a spur, the most recently added
                        // level that carries one in this column.
                        if (spurArray1s.indexOf(1) != -1) {
                            spurArray1s.set(spurArray1s.indexOf(1), 0);
                            removing = false;
                        }
                    } else if (position == 1) {
                        if (spurArray2s.indexOf(1) != -1) {
                            spurArray2s.set(spurArray2s.indexOf(1), 0);
                            removing = false;
                        }
                    } else if (position == 2) {
                        if (spurArray3s.indexOf(1) != -1) {
                            spurArray3s.set(spurArray3s.indexOf(1), 0);
                            removing = false;
                        }
                    } else if (position == 3) {
                        if (spurArray4s.indexOf(1) != -1) {
                            spurArray4s.set(spurArray4s.indexOf(1), 0);
                            removing = false;
                        }
                    } else {
                        if (spurArray5s.indexOf(1) != -1) {
                            spurArray5s.set(spurArray5s.indexOf(1), 0);
                            removing = false;
                        }
                    }
                }
                numSpurs--;
            }
            b_removeSpur = false;
        }

        // A dirt change alone restacks without adding a level, while a level request adds one,
        // shifts the columns and then restacks.
        if(b_dirtadded || b_addPlantLevel){
            if(b_addPlantLevel) {
                addPlantLevel();
                // shiftLevels runs after the add, so the new level sits at index 0 and is the one
                // left unshifted.
                shiftLevels();
                b_addPlantLevel = false;
            }

            // Restacking needs a dirt rect for the surface and at least one level in the lists.
            if (mydirt.numDirts != 0 && numPlants != 0) { //have dirt

                // The current top dirt rect becomes the surface, so added dirt lifts the whole
                // stack with it.
                tempY = mydirt.dirtArray.get(mydirt.numDirts - 1).top;

                // Sets entry i to span from i+1 down to i stem heights above the surface plus
                // jitter, keeping left and right so the drift from shiftLevels survives. Example:
                // surface 800, randy1 = 10, dx = 100 and i = 2 give top 720 and bottom 750.
                for (int i = 0; i < plantRectArray1.size(); i = i + 1) {
                    // Bud size grows with i: maxplantnum = 28 and i = 7 give 0.15, a square 15
                    // wide at dx = 100, and i = 0 gives a square of zero size.
                    this.budSize = (float) i/maxplantnum * 0.6F;
                    plantRectArray1.get(i).set(plantRectArray1.get(i).left, tempY + randy1 - dx * 0.3F - dx * 0.3F * i, plantRectArray1.get(i).right, tempY + randy1 - this.dx * 0.3F * i);
                    // Spur and bud rects are rebuilt from the updated stem each pass, so their
                    // offsets do not pile up across calls.
                    spurRectArray1.get(i).set(plantRectArray1.get(i).left, tempY + randy1 - dx * 0.3F - dx * 0.3F * i, plantRectArray1.get(i).right, tempY + randy1 - this.dx * 0.3F * i);
                    spurRectArray11.get(i).set(plantRectArray1.get(i).left, tempY + randy1 - dx * 0.3F - dx * 0.3F * i, plantRectArray1.get(i).right, tempY + randy1 - this.dx * 0.3F * i);
                    // Bud squares are centred on the stem's current centre x and share the level's
                    // bottom edge.
                    budRectArray1.get(i).set(plantRectArray1.get(i).centerX() - budSize * dx/2, tempY + randy1 - budSize * dx - dx * 0.3F * i,plantRectArray1.get(i).centerX() + budSize * dx/2, tempY + randy1 - this.dx * 0.3F * i);
                    budRectArray11.get(i).set(plantRectArray1.get(i).centerX() - budSize * dx/2, tempY + randy1 - budSize * dx - dx * 0.3F * i,plantRectArray1.get(i).centerX() + budSize * dx/2, tempY + randy1 - this.dx * 0.3F * i);
                    budRectArray111.get(i).set(plantRectArray1.get(i).centerX() - budSize * dx/2, tempY + randy1 - budSize * dx - dx * 0.3F * i,plantRectArray1.get(i).centerX() + budSize * dx/2, tempY + randy1 - this.dx * 0.3F * i);

                    // Side 1 sends the first spur rect half a stem left, and the second a full
                    // stem left and half a stem down; side 2 mirrors this to the right and up.
                    if (spurArray1.get(i) == 1) {
                        spurRectArray1.get(i).offset(-this.dx*0.3F/2, 0);
                        spurRectArray11.get(i).offset(-this.dx * 0.3F, this.dx * 0.3F/2);
                    } else {
                        spurRectArray1.get(i).offset(this.dx*0.3F/2, 0);
                        spurRectArray11.get(i).offset(this.dx * 0.3F, -this.dx * 0.3F/2);
                    }
                    // Side 1 puts the second square one bud width right, and the third half a
                    // width right and one width up. Side 2 puts the second half right and one up,
                    // and the third half left and one up.
                    if (budArray1.get(i) == 1) {
                        budRectArray11.get(i).offset(budSize*this.dx, this.dx * 0);
                        budRectArray111.get(i).offset(budSize/2*this.dx, -budSize*this.dx);

                    } else {
                        budRectArray11.get(i).offset(budSize/2*this.dx, -budSize*this.dx);
                        budRectArray111.get(i).offset(-budSize/2*this.dx, -budSize*this.dx);
                    }
                }

                // Columns 2 to 5 repeat the same rebuild with their own lists and jitter.
                for (int i = 0; i < plantRectArray2.size(); i = i + 1) {
                    this.budSize = (float) i/maxplantnum * 0.6F;
                    plantRectArray2.get(i).set(plantRectArray2.get(i).left, tempY + randy2 - dx * 0.3F - dx * 0.3F * i, plantRectArray2.get(i).right, tempY + randy2 - this.dx * 0.3F * i);
                    spurRectArray2.get(i).set(plantRectArray2.get(i).left, tempY + randy2 - dx * 0.3F - dx * 0.3F * i, plantRectArray2.get(i).right, tempY + randy2 - this.dx * 0.3F * i);
                    spurRectArray22.get(i).set(plantRectArray2.get(i).left, tempY + randy2 - dx * 0.3F - dx * 0.3F * i, plantRectArray2.get(i).right, tempY + randy2 - this.dx * 0.3F * i);
                    budRectArray2.get(i).set(plantRectArray2.get(i).centerX() - budSize * dx/2, tempY + randy2 - budSize * dx - dx * 0.3F * i,plantRectArray2.get(i).centerX() + budSize * dx/2, tempY + randy2 - this.dx * 0.3F * i);
                    budRectArray22.get(i).set(plantRectArray2.get(i).centerX() - budSize * dx/2, tempY + randy2 - budSize * dx - dx * 0.3F * i,plantRectArray2.get(i).centerX() + budSize * dx/2, tempY + randy2 - this.dx * 0.3F * i);
                    budRectArray222.get(i).set(plantRectArray2.get(i).centerX() - budSize * dx/2, tempY + randy2 - budSize * dx - dx * 0.3F * i,plantRectArray2.get(i).centerX() + budSize * dx/2, tempY + randy2 - this.dx * 0.3F * i);

                    if (spurArray2.get(i) == 1) {
                        spurRectArray2.get(i).offset(-this.dx*0.3F/2, 0);
                        spurRectArray22.get(i).offset(-this.dx * 0.3F, this.dx * 0.3F/2);
                    } else {
                        spurRectArray2.get(i).offset(this.dx*0.3F/2, 0);
                        spurRectArray22.get(i).offset(this.dx * 0.3F, -this.dx * 0.3F/2);
                    }
                    if (budArray2.get(i) == 1) {
                        budRectArray22.get(i).offset(budSize*this.dx, this.dx * 0);
                        budRectArray222.get(i).offset(budSize/2*this.dx, -budSize*this.dx);

                    } else {
                        budRectArray22.get(i).offset(budSize/2*this.dx, -budSize*this.dx);
                        budRectArray222.get(i).offset(-budSize/2*this.dx, -budSize*this.dx);
                    }
                }

                for (int i = 0; i < plantRectArray3.size(); i = i + 1) {
                    this.budSize = (float) i/maxplantnum * 0.6F;
                    plantRectArray3.get(i).set(plantRectArray3.get(i).left, tempY + randy3 - dx * 0.3F - dx * 0.3F * i, plantRectArray3.get(i).right, tempY + randy3 - this.dx * 0.3F * i);
                    spurRectArray3.get(i).set(plantRectArray3.get(i).left, tempY + randy3 - dx * 0.3F - dx * 0.3F * i, plantRectArray3.get(i).right, tempY + randy3 - this.dx * 0.3F * i);
                    spurRectArray33.get(i).set(plantRectArray3.get(i).left, tempY + randy3 - dx * 0.3F - dx * 0.3F * i, plantRectArray3.get(i).right, tempY + randy3 - this.dx * 0.3F * i);
                    budRectArray3.get(i).set(plantRectArray3.get(i).centerX() - budSize * dx/2, tempY + randy3 - budSize * dx - dx * 0.3F * i,plantRectArray3.get(i).centerX() + budSize * dx/2, tempY + randy3 - this.dx * 0.3F * i);
                    budRectArray33.get(i).set(plantRectArray3.get(i).centerX() - budSize * dx/2, tempY + randy3 - budSize * dx - dx * 0.3F * i,plantRectArray3.get(i).centerX() + budSize * dx/2, tempY + randy3 - this.dx * 0.3F * i);
                    budRectArray333.get(i).set(plantRectArray3.get(i).centerX() - budSize * dx/2, tempY + randy3 - budSize * dx - dx * 0.3F * i,plantRectArray3.get(i).centerX() + budSize * dx/2, tempY + randy3 - this.dx * 0.3F * i);

                    if (spurArray3.get(i) == 1) {
                        spurRectArray3.get(i).offset(-this.dx*0.3F/2, 0);
                        spurRectArray33.get(i).offset(-this.dx * 0.3F, this.dx * 0.3F/2);
                    } else {
                        spurRectArray3.get(i).offset(this.dx*0.3F/2, 0);
                        spurRectArray33.get(i).offset(this.dx * 0.3F, -this.dx * 0.3F/2);
                    }
                    if (budArray3.get(i) == 1) {
                        budRectArray33.get(i).offset(budSize*this.dx, this.dx * 0);
                        budRectArray333.get(i).offset(budSize/2*this.dx, -budSize*this.dx);

                    } else {
                        budRectArray33.get(i).offset(budSize/2*this.dx, -budSize*this.dx);
                        budRectArray333.get(i).offset(-budSize/2*this.dx, -budSize*this.dx);
                    }
                }

                for (int i = 0; i < plantRectArray4.size(); i = i + 1) {
                    this.budSize = (float) i/maxplantnum * 0.6F;
                    plantRectArray4.get(i).set(plantRectArray4.get(i).left, tempY + randy4 - dx * 0.3F - dx * 0.3F * i, plantRectArray4.get(i).right, tempY + randy4 - this.dx * 0.3F * i);
                    spurRectArray4.get(i).set(plantRectArray4.get(i).left, tempY + randy4 - dx * 0.3F - dx * 0.3F * i, plantRectArray4.get(i).right, tempY + randy4 - this.dx * 0.3F * i);
                    spurRectArray44.get(i).set(plantRectArray4.get(i).left, tempY + randy4 - dx * 0.3F - dx * 0.3F * i, plantRectArray4.get(i).right, tempY + randy4 - this.dx * 0.3F * i);
                    budRectArray4.get(i).set(plantRectArray4.get(i).centerX() - budSize * dx/2, tempY + randy4 - budSize * dx - dx * 0.3F * i,plantRectArray4.get(i).centerX() + budSize * dx/2, tempY + randy4 - this.dx * 0.3F * i);
                    budRectArray44.get(i).set(plantRectArray4.get(i).centerX() - budSize * dx/2, tempY + randy4 - budSize * dx - dx * 0.3F * i,plantRectArray4.get(i).centerX() + budSize * dx/2, tempY + randy4 - this.dx * 0.3F * i);
                    budRectArray444.get(i).set(plantRectArray4.get(i).centerX() - budSize * dx/2, tempY + randy4 - budSize * dx - dx * 0.3F * i,plantRectArray4.get(i).centerX() + budSize * dx/2, tempY + randy4 - this.dx * 0.3F * i);

                    if (spurArray4.get(i) == 1) {
                        spurRectArray4.get(i).offset(-this.dx*0.3F/2, 0);
                        spurRectArray44.get(i).offset(-this.dx * 0.3F, this.dx * 0.3F/2);
                    } else {
                        spurRectArray4.get(i).offset(this.dx*0.3F/2, 0);
                        spurRectArray44.get(i).offset(this.dx * 0.3F, -this.dx * 0.3F/2);
                    }
                    if (budArray4.get(i) == 1) {
                        budRectArray44.get(i).offset(budSize*this.dx, this.dx * 0);
                        budRectArray444.get(i).offset(budSize/2*this.dx, -budSize*this.dx);

                    } else {
                        budRectArray44.get(i).offset(budSize/2*this.dx, -budSize*this.dx);
                        budRectArray444.get(i).offset(-budSize/2*this.dx, -budSize*this.dx);
                    }
                }

                for (int i = 0; i < plantRectArray5.size(); i = i + 1) {
                    this.budSize = (float) i/maxplantnum * 0.6F;
                    plantRectArray5.get(i).set(plantRectArray5.get(i).left, tempY + randy5 - dx * 0.3F - dx * 0.3F * i, plantRectArray5.get(i).right, tempY + randy5 - this.dx * 0.3F * i);
                    spurRectArray5.get(i).set(plantRectArray5.get(i).left, tempY + randy5 - dx * 0.3F - dx * 0.3F * i, plantRectArray5.get(i).right, tempY + randy5 - this.dx * 0.3F * i);
                    spurRectArray55.get(i).set(plantRectArray5.get(i).left, tempY + randy5 - dx * 0.3F - dx * 0.3F * i, plantRectArray5.get(i).right, tempY + randy5 - this.dx * 0.3F * i);
                    budRectArray5.get(i).set(plantRectArray5.get(i).centerX() - budSize * dx/2, tempY + randy5 - budSize * dx - dx * 0.3F * i,plantRectArray5.get(i).centerX() + budSize * dx/2, tempY + randy5 - this.dx * 0.3F * i);
                    budRectArray55.get(i).set(plantRectArray5.get(i).centerX() - budSize * dx/2, tempY + randy5 - budSize * dx - dx * 0.3F * i,plantRectArray5.get(i).centerX() + budSize * dx/2, tempY + randy5 - this.dx * 0.3F * i);
                    budRectArray555.get(i).set(plantRectArray5.get(i).centerX() - budSize * dx/2, tempY + randy5 - budSize * dx - dx * 0.3F * i,plantRectArray5.get(i).centerX() + budSize * dx/2, tempY + randy5 - this.dx * 0.3F * i);

                    if (spurArray5.get(i) == 1) {
                        spurRectArray5.get(i).offset(-this.dx*0.3F/2, 0);
                        spurRectArray55.get(i).offset(-this.dx * 0.3F, this.dx * 0.3F/2);
                    } else {
                        spurRectArray5.get(i).offset(this.dx*0.3F/2, 0);
                        spurRectArray55.get(i).offset(this.dx * 0.3F, -this.dx * 0.3F/2);
                    }
                    if (budArray5.get(i) == 1) {
                        budRectArray55.get(i).offset(budSize*this.dx, this.dx * 0);
                        budRectArray555.get(i).offset(budSize/2*this.dx, -budSize*this.dx);

                    } else {
                        budRectArray55.get(i).offset(budSize/2*this.dx, -budSize*this.dx);
                        budRectArray555.get(i).offset(-budSize/2*this.dx, -budSize*this.dx);
                    }
                }
            }
            // Cleared after the restack attempt, whether or not dirt or levels existed.
            this.b_dirtadded = false;
        }

    }

}
