// Stand-in for a command that a plugin declares in its plugin.yml, with the executor it set.
package org.bukkit.command;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender is sent the usage line. */
    public void execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, this stub tests no permission and sends usage as is, with <command> not
        // replaced by the label.
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage);
        }
    }
}
