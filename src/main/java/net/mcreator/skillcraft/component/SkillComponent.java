/*
 * Wraps one PlayerSkills object together with two master cape magic flags and saves them into NBT
 * for Cardinal Components, which also syncs them because this is an AutoSyncedComponent. Skills go
 * into a nested "skills" tag, while the two flags are stored as top-level booleans.
 */
package net.mcreator.skillcraft.component;

import net.mcreator.skillcraft.skill.PlayerSkills;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;

/**
 * Cardinal Components wrapper for PlayerSkills.
 * Automatically synchronized between server and client.
 */
public class SkillComponent implements AutoSyncedComponent {

    /**
     * Created once in the constructor; readFromNbt loads into this same object instead of
     * replacing it.
     */
    private PlayerSkills skills;
    private boolean masterCapeMagicExempt = false;
    private boolean masterCapeMagicRequirementTriggered = false;

    public SkillComponent() {
        this.skills = new PlayerSkills();
    }

    public PlayerSkills getSkills() {
        return skills;
    }

    public boolean isMasterCapeMagicExempt() {
        return masterCapeMagicExempt;
    }

    public void setMasterCapeMagicExempt(boolean masterCapeMagicExempt) {
        this.masterCapeMagicExempt = masterCapeMagicExempt;
    }

    public boolean isMasterCapeMagicRequirementTriggered() {
        return masterCapeMagicRequirementTriggered;
    }

    public void setMasterCapeMagicRequirementTriggered(boolean masterCapeMagicRequirementTriggered) {
        this.masterCapeMagicRequirementTriggered = masterCapeMagicRequirementTriggered;
    }

    @Override
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // Load skills from NBT
        if (tag.method_10545("skills")) {
            // When the tag has no "skills" entry, the current skills are left as they are.
            class_2487 skillsTag = tag.method_10562("skills");
            skills.readNbt(skillsTag);
        }
        // The flags are read whether or not a skills entry was present.
        masterCapeMagicExempt = tag.method_10577("masterCapeMagicExempt");
        masterCapeMagicRequirementTriggered = tag.method_10577("masterCapeMagicRequirementTriggered");
    }

    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // Save skills to NBT
        class_2487 skillsNbt = new class_2487();
        // Skills are written into a new tag that is then nested under "skills", mirroring the read
        // path.
        skills.writeNbt(skillsNbt);
        tag.method_10566("skills", skillsNbt);
        tag.method_10556("masterCapeMagicExempt", masterCapeMagicExempt);
        tag.method_10556("masterCapeMagicRequirementTriggered", masterCapeMagicRequirementTriggered);
    }
}
