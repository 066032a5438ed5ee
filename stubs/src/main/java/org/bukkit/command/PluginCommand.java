// Stand-in for the Spigot API's org.bukkit.command.PluginCommand: a command a plugin declares in
// its plugin.yml, run by the executor the plugin sets.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name, String usageMessage) {
        super(name, usageMessage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission is checked here, unlike Spigot's PluginCommand.
        boolean success = executor != null && executor.onCommand(sender, this, label, args);
        // As on Spigot, an executor that returns false makes the server send the usage text.
        if (!success && !usageMessage.isEmpty()) {
            for (String line : usageMessage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }
}
