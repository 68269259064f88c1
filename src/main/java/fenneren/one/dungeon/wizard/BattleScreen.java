/*
 * Runs a three-state menu over the SpellBook. State 0 shows four tabs of eight entry slots. State
 * 1 lays a detail panel with one action button over the selected entry. State 2 shows the four
 * equipped ids with equip targets. update turns each press-then-release touch into a state change
 * or a SpellBook call, and render draws the view for the same state, so state, selectedTab and
 * selectedSlot are the only link between them; purchases and equips start a short fade that lowers
 * the action button, and touches are ignored while TransitionController reports a transition in
 * progress.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.Game;
import fenneren.geometry.Collision;
import fenneren.geometry.Rect;
import fenneren.geometry.Vector2;
import fenneren.framework.gl.Camera2D;
import fenneren.framework.gl.SpriteBatcher;
import fenneren.framework.input.TouchEvent;
import fenneren.framework.impl.GLScreen;

import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class BattleScreen extends GLScreen
{
   /**
    * Shared batcher from the game; render opens and closes one batch on it per frame.
    */
   SpriteBatcher painter = glGame.batcher;
   /**
    * All rects and draw positions below are in this 720x480 world space, and touches are converted
    * into it before any hit test.
    */
   Camera2D camera = new Camera2D(glGraphics, 720, 480);
   /**
    * Reused for every touch event rather than allocated per event.
    */
   Vector2 touchPoint = new Vector2();
   /**
    * Used in two states: in state 0 it leaves the screen, and in state 2 it returns to the detail
    * panel.
    */
   Rect backButton = new Rect(0, 400, 184, 80);
   /**
    * Hit area that takes the detail panel (state 1) back to the slot grid (state 0).
    */
   Rect backToMapButton = new Rect(74, 294, 164, 164);
   /**
    * The two action rects differ only in y, by 32, the same gap as between the two heights
    * drawPanel draws the action button at (76 and 108); currentActionButton picks one.
    */
   Rect actionButtonA = new Rect(280, 44, 160, 64);
   Rect actionButtonB = new Rect(280, 76, 160, 64);
   /**
    * Filled in the constructor: four tabs, eight slots per tab and four equip targets.
    */
   Rect[] tabButtons = new Rect[4];
   Rect[] slotButtons;
   Rect[] upgradeButtons;
   /**
    * True for 0.05 s after a successful purchase or equip; meanwhile drawPanel lowers the action
    * button by 8 pixels.
    */
   boolean fading;
   float fadeTimer;
   /**
    * Set by a type-0 touch event; a type-1 event acts only when this is set, so a release with no
    * earlier press on this screen does nothing.
    */
   boolean touchPressed;
   /**
    * 0 is the slot grid, 1 the detail panel and 2 the equipped-id view; update and render both
    * switch on it.
    */
   int state;
   int selectedTab;
   /**
    * Absolute SpellBook index, selectedTab * 8 + slot, so 0 to 31; it picks the panel's title
    * image and effect bar.
    */
   int selectedSlot;

   public BattleScreen(Game game, boolean resetTransition)
   {
      super(game);

      // Tabs sit side by side, 162 wide, so tab 3 starts at x 522.
      for(int tab = 0; tab < 4; tab++)
      {
         this.tabButtons[tab] = new Rect((float)(36 + 162 * tab), 324, 162, 72);
      }

      this.slotButtons = new Rect[8];

      // Two rows of four, with row 1 placed 138 below row 0; the index row * 4 + col is the same
      // order drawSlots uses.
      for(int row = 0; row < 2; row++)
      {
         for(int col = 0; col < 4; col++)
         {
            this.slotButtons[row * 4 + col] = new Rect((float)(99 + 138 * col), (float)(187 - 138 * row), 108, 108);
         }
      }

      this.upgradeButtons = new Rect[4];

      // Equip targets are 116 apart, the same spacing as the loadout icons render draws at x 302,
      // 418, 534 and 650 in state 2.
      for(int slot = 0; slot < 4; slot++)
      {
         this.upgradeButtons[slot] = new Rect((float)(254 + 116 * slot), 20, 96, 96);
      }

      this.fading = false;
      this.fadeTimer = 0.0F;
      this.touchPressed = false;
      this.state = 0;
      this.selectedTab = 0;
      this.selectedSlot = 0;
      if (resetTransition)
      {
         TransitionController.reset();
      }

   }

   /**
    * Starts or cancels the press fade; 0.05 s is about three frames at 60 frames per second (0.05
    * / 0.0167).
    */
   private void setFading(boolean enabled)
   {
      this.fading = enabled;
      this.fadeTimer = this.fading ? 0.05F : 0.0F;
   }

   /**
    * Counts the fade down by frame time and ends it once the timer reaches zero or below, so one
    * long frame can end it in a single step.
    */
   private void updateFade(float deltaTime)
   {
      if (this.fading)
      {
         this.fadeTimer -= deltaTime;
         if (this.fadeTimer <= 0.0F)
         {
            this.fading = false;
         }
      }

   }

   /**
    * Chooses which action rect is live for the selected entry, depending on whether that entry is
    * a spell type.
    */
   private Rect currentActionButton()
   {
      return SpellBook.isSelectedSpellType() ? this.actionButtonA : this.actionButtonB;
   }

   private void prepare()
   {
   }

   private void release()
   {
   }

   /**
    * Draws the state-0 grid for the current tab: the frame and header, every tab except the
    * selected one, then eight slots. Each slot gets a base tile and its title image, plus overlays
    * or badges chosen in this order: disabled first, then the spell-type checks, then selectable,
    * then valid but locked.
    */
   private void drawSlots()
   {
      this.painter.drawSprite(360.0F, 438.0F, 168.0F, 48.0F, GameAssets.editorBoxEdges);
      this.painter.drawSprite(360.0F, 208.0F, 648.0F, 376.0F, GameAssets.exitPotion);

      for(int tab = 0; tab < 4; tab++)
      {
         // Only unselected tabs get this sprite, so the selected tab looks different from the
         // rest.
         if (this.selectedTab != tab)
         {
            this.painter.drawSprite(36 + 162 * tab + 81, 360.0F, 168.0F, 72.0F, GameAssets.braziers);
         }
      }

      for(int row = 0; row < 2; row++)
      {
         for(int col = 0; col < 4; col++)
         {
            // Absolute SpellBook index; for tab 2, row 1, col 3 it is 16 + 4 + 3 = 23.
            int index = this.selectedTab * 8 + row * 4 + col;
            this.painter.drawSprite(88 + 144 * col + 56, 191 - 144 * row + 56, 112.0F, 112.0F, GameAssets.titleBarA);
            this.painter.drawSprite(88 + 144 * col + 56, 191 - 144 * row + 56, 112.0F, 112.0F, GameAssets.levelCompleteTitles[index]);
            // Disabled wins over every other case, so a disabled slot gets no badge or highlight.
            if (SpellBook.entries[index].disabled)
            {
               this.painter.drawSprite(88 + 144 * col + 56, 191 - 144 * row + 56, 112.0F, 112.0F, GameAssets.titleBarD);
            }
            else if (SpellBook.isSpellType(index))
            {
               int unit = SpellBook.entries[index].itemIndex;
               // A spell entry the current stage has not reached gets a different overlay and
               // shows its required level instead of a mana cost.
               if (UnitStats.meetsLevelRequirement(unit))
               {
                  // The base unit gets no mana badge; every other unit shows its cost from
                  // UnitStats.
                  if (!UnitStats.isBaseUnit(unit))
                  {
                     NumberRenderer.drawHeartBadge(88 + 144 * col + 56, 191 - 144 * row + 15 + 8, UnitStats.getManaCost(unit), 1, 0);
                  }

                  if (SpellBook.isSelectable(index))
                  {
                     this.painter.drawSprite(88 + 144 * col + 56, 191 - 144 * row + 56, 112.0F, 112.0F, GameAssets.titleBarC);
                  }
               }
               else
               {
                  this.painter.drawSprite(88 + 144 * col + 56, 191 - 144 * row + 56, 112.0F, 112.0F, GameAssets.titleBarF);
                  NumberRenderer.drawScoreBadge(88 + 144 * col + 56, 191 - 144 * row + 15 + 8, UnitStats.levelRequirement[SpellBook.entries[index].itemIndex], 1, 1);
               }
            }
            else if (SpellBook.isSelectable(index))
            {
               this.painter.drawSprite(88 + 144 * col + 56, 191 - 144 * row + 56, 112.0F, 112.0F, GameAssets.titleBarC);
            }
            else if (SpellBook.isValidType(index) && !SpellBook.isUnlocked(index))
            {
               this.painter.drawSprite(88 + 144 * col + 56, 191 - 144 * row + 56, 112.0F, 112.0F, GameAssets.titleBarE);
            }
         }
      }

   }

   /**
    * Draws the detail panel for SpellBook.selected in one of four layouts chosen by its type. Type
    * 0 uses a taller frame and shows the unit's cached damage. Types 1 to 3 use a shorter frame
    * with either an equip label or, when locked, a cost badge at y 180 and a different label. In
    * the locked layout the two rows move up: lowerY from 200 to 220 and upperY from 240 to 254.
    */
   private void drawPanel()
   {
      // While the fade runs, the action button and its label drop 8 pixels, for example from y 108
      // to 100.
      int pressOffset = this.fading ? 8 : 0;
      switch(SpellBook.selected.type)
      {
      case 0:
      {
         int slot = SpellBook.selected.itemIndex;
         this.painter.drawSprite(360.0F, 208.0F, 440.0F, 376.0F, GameAssets.redWallN);
         this.painter.drawSprite(360.0F, 208.0F, 424.0F, 360.0F, GameAssets.redWallE);
         this.painter.drawSprite(360.0F, 348.0F, 392.0F, 48.0F, GameAssets.redWallS);
         this.painter.drawSprite(360.0F, 348.0F, 384.0F, 40.0F, GameAssets.levelCompleteEffectBars[this.selectedSlot]);
         this.painter.drawSprite(152.0F, 386.0F, 48.0F, 48.0F, GameAssets.shockerRed);
         this.painter.drawSprite(256.0F, 252.0F, 112.0F, 112.0F, GameAssets.titleBarB);
         this.painter.drawSprite(256.0F, 252.0F, 112.0F, 112.0F, GameAssets.levelCompleteTitles[this.selectedSlot]);
         // Same rule as the grid: the base unit has no mana badge.
         if (!UnitStats.isBaseUnit(slot))
         {
            NumberRenderer.drawHeartBadge(258.0F, 219.0F, SpellBook.getSelectedValue(), 1, 0);
         }

         NumberRenderer.drawNumberCentered(338.0F, 272.0F, UnitStats.getDamage(slot), 0);
         this.painter.drawSprite(414.0F, 232.0F, 152.0F, 24.0F, GameAssets.checklistHighlights[slot]);
         this.painter.drawSprite(360.0F, 152.0F, 376.0F, 56.0F, GameAssets.checklistBoxes[slot]);
         this.painter.drawSprite(360.0F, 76 - pressOffset, 160.0F, 64.0F, GameAssets.buttonA);
         this.painter.drawSprite(360.0F, 76 - pressOffset, 120.0F, 24.0F, GameAssets.labelTrue);
         break;
      }
      case 1:
      {
         int slot = SpellBook.selected.itemIndex;
         this.painter.drawSprite(360.0F, 208.0F, 440.0F, 312.0F, GameAssets.redWallN);
         this.painter.drawSprite(360.0F, 208.0F, 424.0F, 296.0F, GameAssets.redWallE);
         this.painter.drawSprite(360.0F, 316.0F, 392.0F, 48.0F, GameAssets.redWallS);
         this.painter.drawSprite(360.0F, 316.0F, 384.0F, 40.0F, GameAssets.levelCompleteEffectBars[this.selectedSlot]);
         this.painter.drawSprite(152.0F, 354.0F, 48.0F, 48.0F, GameAssets.shockerRed);
         this.painter.drawSprite(256.0F, 220.0F, 112.0F, 112.0F, GameAssets.titleBarB);
         this.painter.drawSprite(256.0F, 220.0F, 112.0F, 112.0F, GameAssets.levelCompleteTitles[this.selectedSlot]);
         this.painter.drawSprite(360.0F, 108 - pressOffset, 160.0F, 64.0F, GameAssets.buttonA);
         int lowerY;
         int upperY;
         if (SpellBook.isSelectedUnlocked())
         {
            this.painter.drawSprite(360.0F, 108 - pressOffset, 120.0F, 24.0F, GameAssets.labelTrue);
            // An unlocked entry that is already selectable gets the highlight on its icon and
            // buttonB over the action button.
            if (SpellBook.isSelectableSelected())
            {
               this.painter.drawSprite(256.0F, 220.0F, 112.0F, 112.0F, GameAssets.titleBarC);
               this.painter.drawSprite(360.0F, 108 - pressOffset, 160.0F, 64.0F, GameAssets.buttonB);
               lowerY = 200;
               upperY = 240;
            }
            else
            {
               lowerY = 200;
               upperY = 240;
            }
         }
         else
         {
            NumberRenderer.drawTimeBadge(338.0F, 180.0F, SpellBook.getSelectedCost(), 0, 0);
            this.painter.drawSprite(360.0F, 108 - pressOffset, 120.0F, 24.0F, GameAssets.labelMedA);
            // A locked entry the player cannot afford gets buttonB drawn over the action button.
            if (!SpellBook.canAffordSelected())
            {
               this.painter.drawSprite(360.0F, 108 - pressOffset, 160.0F, 64.0F, GameAssets.buttonB);
            }

            lowerY = 220;
            upperY = 254;
         }

         // Type 1 shows damage from LevelConfig for the entry's item index, not the cached
         // UnitStats value.
         NumberRenderer.drawNumberCentered(338.0F, upperY, LevelConfig.getDamage(slot), 0);
         this.painter.drawSprite(414.0F, lowerY, 152.0F, 24.0F, GameAssets.checklistHighlights[0]);
         break;
      }
      case 2:
      {
         int slot = SpellBook.selected.itemIndex;
         this.painter.drawSprite(360.0F, 208.0F, 440.0F, 312.0F, GameAssets.redWallN);
         this.painter.drawSprite(360.0F, 208.0F, 424.0F, 296.0F, GameAssets.redWallE);
         this.painter.drawSprite(360.0F, 316.0F, 392.0F, 48.0F, GameAssets.redWallS);
         this.painter.drawSprite(360.0F, 316.0F, 384.0F, 40.0F, GameAssets.levelCompleteEffectBars[this.selectedSlot]);
         this.painter.drawSprite(152.0F, 354.0F, 48.0F, 48.0F, GameAssets.shockerRed);
         this.painter.drawSprite(256.0F, 220.0F, 112.0F, 112.0F, GameAssets.titleBarB);
         this.painter.drawSprite(256.0F, 220.0F, 112.0F, 112.0F, GameAssets.levelCompleteTitles[this.selectedSlot]);
         this.painter.drawSprite(360.0F, 108 - pressOffset, 160.0F, 64.0F, GameAssets.buttonA);
         int lowerY;
         int upperY;
         if (SpellBook.isSelectedUnlocked())
         {
            this.painter.drawSprite(360.0F, 108 - pressOffset, 120.0F, 24.0F, GameAssets.labelTrue);
            if (SpellBook.isSelectableSelected())
            {
               this.painter.drawSprite(256.0F, 220.0F, 112.0F, 112.0F, GameAssets.titleBarC);
               this.painter.drawSprite(360.0F, 108 - pressOffset, 160.0F, 64.0F, GameAssets.buttonB);
               lowerY = 200;
               upperY = 240;
            }
            else
            {
               lowerY = 200;
               upperY = 240;
            }
         }
         else
         {
            lowerY = 220;
            NumberRenderer.drawTimeBadge(338.0F, 180.0F, SpellBook.getSelectedCost(), 0, 0);
            this.painter.drawSprite(360.0F, 108 - pressOffset, 120.0F, 24.0F, GameAssets.labelMedA);
            if (!SpellBook.canAffordSelected())
            {
               this.painter.drawSprite(360.0F, 108 - pressOffset, 160.0F, 64.0F, GameAssets.buttonB);
            }

            upperY = 254;
         }

         // Two perk icons per entry, read from perkTableB; type 3 reads perkTableA instead.
         this.painter.drawSprite(442.0F, upperY, 208.0F, 24.0F, GameAssets.iconBars[Perks.perkTableB[slot][0]]);
         this.painter.drawSprite(442.0F, lowerY, 208.0F, 24.0F, GameAssets.iconBars[Perks.perkTableB[slot][1]]);
         break;
      }
      case 3:
      {
         int slot = SpellBook.selected.itemIndex;
         this.painter.drawSprite(360.0F, 208.0F, 440.0F, 312.0F, GameAssets.redWallN);
         this.painter.drawSprite(360.0F, 208.0F, 424.0F, 296.0F, GameAssets.redWallE);
         this.painter.drawSprite(360.0F, 316.0F, 392.0F, 48.0F, GameAssets.redWallS);
         this.painter.drawSprite(360.0F, 316.0F, 384.0F, 40.0F, GameAssets.levelCompleteEffectBars[this.selectedSlot]);
         this.painter.drawSprite(152.0F, 354.0F, 48.0F, 48.0F, GameAssets.shockerRed);
         this.painter.drawSprite(256.0F, 220.0F, 112.0F, 112.0F, GameAssets.titleBarB);
         this.painter.drawSprite(256.0F, 220.0F, 112.0F, 112.0F, GameAssets.levelCompleteTitles[this.selectedSlot]);
         this.painter.drawSprite(360.0F, 108 - pressOffset, 160.0F, 64.0F, GameAssets.buttonA);
         int lowerY;
         int upperY;
         if (SpellBook.isSelectedUnlocked())
         {
            this.painter.drawSprite(360.0F, 108 - pressOffset, 120.0F, 24.0F, GameAssets.labelTrue);
            if (SpellBook.isSelectableSelected())
            {
               this.painter.drawSprite(256.0F, 220.0F, 112.0F, 112.0F, GameAssets.titleBarC);
               this.painter.drawSprite(360.0F, 108 - pressOffset, 160.0F, 64.0F, GameAssets.buttonB);
               lowerY = 200;
               upperY = 240;
            }
            else
            {
               lowerY = 200;
               upperY = 240;
            }
         }
         else
         {
            lowerY = 220;
            NumberRenderer.drawTimeBadge(338.0F, 180.0F, SpellBook.getSelectedCost(), 0, 0);
            this.painter.drawSprite(360.0F, 108 - pressOffset, 120.0F, 24.0F, GameAssets.labelMedA);
            if (!SpellBook.canAffordSelected())
            {
               this.painter.drawSprite(360.0F, 108 - pressOffset, 160.0F, 64.0F, GameAssets.buttonB);
            }

            upperY = 254;
         }

         this.painter.drawSprite(442.0F, upperY, 208.0F, 24.0F, GameAssets.iconBars[Perks.perkTableA[slot][0]]);
         this.painter.drawSprite(442.0F, lowerY, 208.0F, 24.0F, GameAssets.iconBars[Perks.perkTableA[slot][1]]);
         break;
      }
      // Any other type draws no panel.
      default:
         break;
      }

   }

   @Override
   public void resume()
   {
      this.prepare();
   }

   @Override
   public void update(float deltaTime)
   {
      // Both input lists are read every frame, even when the transition check below returns early.
      game.getInput().getKeyEvents();
      List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
      // While a transition runs, touches are not handled at all.
      if (TransitionController.update(deltaTime))
      {
         return;
      }

      // The fade advances before touches are handled, so a fade started this frame begins counting
      // down on the next frame.
      this.updateFade(deltaTime);
      Iterator<TouchEvent> iterator = touchEvents.iterator();

      // The outer loop runs once: after the last event the method returns.
      while(true)
      {
         while (iterator.hasNext())
         {
            TouchEvent event = iterator.next();
            // Screen coordinates are converted into the camera's 720x480 space before any hit
            // test.
            this.touchPoint.set((float)event.x, (float)event.y);
            this.camera.touchToWorld(this.touchPoint);
            if (event.type == 0)
            {
               this.touchPressed = true;
            }
            else if (event.type == 1 && this.touchPressed)
            {
               this.touchPressed = false;
               // Each release is handled by the current state only; if it changes the state, the
               // new state handles events from the next one on.
               switch(this.state)
               {
               case 0:
                  // Leaving the screen: the return drops any remaining events of this frame.
                  if (Collision.contains(this.backButton, this.touchPoint))
                  {
                     GameAssets.playSound(GameAssets.keyPressSound);
                     TransitionController.pendingRetry = true;
                     TransitionController.start(false, 2);
                     return;
                  }

                  for(int tab = 0; tab < 4; tab++)
                  {
                     // A tap on the tab already shown plays no sound, but it still ends event
                     // handling for this frame.
                     if (Collision.contains(this.tabButtons[tab], this.touchPoint))
                     {
                        if (this.selectedTab != tab)
                        {
                           GameAssets.playSound(GameAssets.keyPressSound);
                           this.selectedTab = tab;
                        }

                        return;
                     }
                  }

                  for(int slot = 0; slot < 8; slot++)
                  {
                     if (Collision.contains(this.slotButtons[slot], this.touchPoint))
                     {
                        // SpellBook.select decides whether the slot can open; on false the tap is
                        // silent and the grid stays.
                        if (SpellBook.select(this.selectedTab * 8 + slot))
                        {
                           GameAssets.playSound(GameAssets.keyPressSound);
                           this.selectedSlot = slot + this.selectedTab * 8;
                           this.state = 1;
                        }
                        // Slots don't overlap, so the scan stops at the first hit.
                        break;
                     }
                  }
                  break;
               case 1:
                  if (Collision.contains(this.currentActionButton(), this.touchPoint))
                  {
                     // An unlocked entry is used; a locked one is bought.
                     if (SpellBook.isSelectedUnlocked())
                     {
                        // An invalid type or an entry that is already selectable gives the error
                        // sound; a spell type opens the equip view (state 2).
                        if (!SpellBook.isSelectedValidType())
                        {
                           GameAssets.playSound(GameAssets.errorSound);
                        }
                        else if (SpellBook.isSelectedSpellType())
                        {
                           GameAssets.playSound(GameAssets.keyPressSound);
                           this.state = 2;
                        }
                        else if (SpellBook.isSelectableSelected())
                        {
                           GameAssets.playSound(GameAssets.errorSound);
                        }
                        else
                        {
                           SpellBook.tryEquipSelected();
                           // Equipping can change perk scaling, so the cached damages are
                           // rebuilt right away.
                           UnitStats.damages = UnitStats.createDamages();
                           GameAssets.playSound(GameAssets.crocSound);
                           this.setFading(true);
                        }
                     }
                     else if (SpellBook.purchaseSelected())
                     {
                        GameAssets.playSound(GameAssets.doorUnlockSound);
                        this.setFading(true);
                     }
                     else
                     {
                        GameAssets.playSound(GameAssets.errorSound);
                     }
                  }
                  else if (Collision.contains(this.backToMapButton, this.touchPoint))
                  {
                     GameAssets.playSound(GameAssets.keyPressSound);
                     this.state = 0;
                  }
                  break;
               case 2:
                  // equipAt takes the tapped loadout position, 0 to 3. The break leaves only this
                  // loop, so the back button is still tested.
                  for(int slot = 0; slot < 4; slot++)
                  {
                     if (Collision.contains(this.upgradeButtons[slot], this.touchPoint))
                     {
                        GameAssets.playSound(GameAssets.crocSound);
                        SpellBook.equipAt(slot);
                        break;
                     }
                  }

                  // In state 2 the back button returns to the detail panel instead of leaving the
                  // screen.
                  if (Collision.contains(this.backButton, this.touchPoint))
                  {
                     GameAssets.playSound(GameAssets.keyPressSound);
                     this.state = 1;
                  }
               }
            }
         }

         return;
      }
   }

   @Override
   public void pause()
   {
      this.release();
   }

   @Override
   public void render(float deltaTime)
   {
      GL10 gl = glGraphics.getGL();
      this.camera.setViewportAndMatrices();
      gl.glEnable(3553);
      gl.glEnable(3042);
      gl.glBlendFunc(770, 771);
      this.painter.beginBatch(GameAssets.gameAtlas);

      // A 3 by 2 grid of 240-pixel tiles covers the whole 720x480 view, with centers at x 120, 360
      // and 600 and y 120 and 360.
      for(int row = 0; row < 2; row++)
      {
         for(int col = 0; col < 3; col++)
         {
            this.painter.drawSprite(col * 240 + 120, row * 240 + 120, 240.0F, 240.0F, GameAssets.teleporterA);
         }
      }

      // Within each case, draw order is stacking order.
      switch(this.state)
      {
      case 0:
         this.drawSlots();
         this.painter.drawSprite(56.0F, 438.0F, 72.0F, 48.0F, GameAssets.shockerYellow);
         // Coin count in the top-right corner.
         NumberRenderer.drawLargeBadge(684.0F, 438.0F, GameState.coins, 2, 0);
         break;
      case 1:
         this.drawSlots();
         // This full-screen sprite is drawn after the grid and before the panel, so it covers the
         // grid but sits under the panel.
         this.painter.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pixelRow[4]);
         NumberRenderer.drawLargeBadge(684.0F, 438.0F, GameState.coins, 2, 1);
         this.drawPanel();
         break;
      case 2:
         this.painter.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pixelRow[4]);
         this.painter.drawSprite(56.0F, 438.0F, 72.0F, 48.0F, GameAssets.shockerYellow);

         // Four backing sprites under the loadout icons, 116 apart.
         for(int slot = 0; slot < 4; slot++)
         {
            this.painter.drawSprite(302 + slot * 116, 186.0F, 64.0F, 72.0F, GameAssets.torch3);
         }

         this.painter.drawSprite(360.0F, 268.0F, 640.0F, 96.0F, GameAssets.groundTeleporter);
         this.painter.drawSprite(360.0F, 268.0F, 608.0F, 64.0F, GameAssets.floorButton);
         this.painter.drawSprite(360.0F, 268.0F, 544.0F, 40.0F, GameAssets.chestNothing);
         // Two fixed icons at x 70 and 186 come before the four equipped ids. Each id is drawn
         // from runeRow with its mana cost, except the base unit.
         this.painter.drawSprite(70.0F, 68.0F, 96.0F, 96.0F, GameAssets.runeA);
         this.painter.drawSprite(70.0F, 68.0F, 96.0F, 96.0F, GameAssets.runeF);
         this.painter.drawSprite(186.0F, 68.0F, 96.0F, 96.0F, GameAssets.runeB);
         this.painter.drawSprite(186.0F, 68.0F, 96.0F, 96.0F, GameAssets.runeF);
         this.painter.drawSprite(302.0F, 68.0F, 96.0F, 96.0F, GameAssets.runeRow[GameState.equippedIds[0]]);
         int firstCost = UnitStats.getManaCost(GameState.equippedIds[0]);
         if (!UnitStats.isBaseUnit(GameState.equippedIds[0]))
         {
            NumberRenderer.drawHeartBadge(302.0F, 42.0F, firstCost, 1, 0);
         }

         this.painter.drawSprite(418.0F, 68.0F, 96.0F, 96.0F, GameAssets.runeRow[GameState.equippedIds[1]]);
         int secondCost = UnitStats.getManaCost(GameState.equippedIds[1]);
         if (!UnitStats.isBaseUnit(GameState.equippedIds[1]))
         {
            NumberRenderer.drawHeartBadge(418.0F, 42.0F, secondCost, 1, 0);
         }

         this.painter.drawSprite(534.0F, 68.0F, 96.0F, 96.0F, GameAssets.runeRow[GameState.equippedIds[2]]);
         int thirdCost = UnitStats.getManaCost(GameState.equippedIds[2]);
         if (!UnitStats.isBaseUnit(GameState.equippedIds[2]))
         {
            NumberRenderer.drawHeartBadge(534.0F, 42.0F, thirdCost, 1, 0);
         }

         this.painter.drawSprite(650.0F, 68.0F, 96.0F, 96.0F, GameAssets.runeRow[GameState.equippedIds[3]]);
         int fourthCost = UnitStats.getManaCost(GameState.equippedIds[3]);
         if (!UnitStats.isBaseUnit(GameState.equippedIds[3]))
         {
            NumberRenderer.drawHeartBadge(650.0F, 42.0F, fourthCost, 1, 0);
         }
      }

      // The transition is drawn last inside the batch, so it covers everything else.
      TransitionController.draw(glGame, 0.0F);
      this.painter.endBatch();
      gl.glDisable(3042);
      gl.glDisable(3553);
   }

   @Override
   public void dispose()
   {
   }
}
