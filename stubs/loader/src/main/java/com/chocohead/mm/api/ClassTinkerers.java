package com.chocohead.mm.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;

/**
 * Stand-in for Fabric-ASM's ClassTinkerers: enum extension only. The agent passes every loading
 * class through {@link #transform}, which adds the constants asked for to that enum's {@code <clinit>}
 * right after {@code $VALUES} is stored.
 */
public final class ClassTinkerers {
    private static final Map<String, List<Constant>> ADDITIONS = new ConcurrentHashMap<>();

    private ClassTinkerers() {}

    /** parameterTypes: descriptors of the enum constructor's parameters that follow name and ordinal. */
    public static EnumAdder enumBuilder(String type, String... parameterTypes) {
        return new EnumAdder(type.replace('.', '/'), parameterTypes);
    }

    public record EnumAdder(String type, String[] parameterTypes) {
        public EnumAdder addEnum(String name, Supplier<Object[]> parameterSupplier) {
            // The constant is registered at once, while Fabric-ASM registers an EnumAdder's
            // constants only when build() is called on it.
            ADDITIONS.computeIfAbsent(type, t -> new ArrayList<>()).add(new Constant(name, parameterTypes, parameterSupplier, new Object[1][]));
            return this;
        }
    }

    /** {@code made} holds the supplier's arguments once the constant is being built. */
    private record Constant(String name, String[] parameterTypes, Supplier<Object[]> arguments, Object[][] made) {}

    /** Called from the extended {@code <clinit>}: argument {@code index} of added constant {@code constant}. */
    public static Object argument(String type, int constant, int index) {
        Constant c = ADDITIONS.get(type).get(constant);
        if (index == 0) c.made[0] = c.arguments.get();
        return c.made[0][index];
    }

    public static byte[] transform(String type, byte[] bytes) {
        List<Constant> added = ADDITIONS.get(type);
        if (added == null) return bytes;
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        int ordinal = (int) node.fields.stream().filter(f -> (f.access & Opcodes.ACC_ENUM) != 0).count();
        String array = "[L" + type + ";";
        InsnList code = new InsnList();
        code.add(new FieldInsnNode(Opcodes.GETSTATIC, type, "$VALUES", array));
        code.add(new LdcInsnNode(ordinal + added.size()));
        code.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "java/util/Arrays", "copyOf", "([Ljava/lang/Object;I)[Ljava/lang/Object;"));
        code.add(new TypeInsnNode(Opcodes.CHECKCAST, array));
        code.add(new FieldInsnNode(Opcodes.PUTSTATIC, type, "$VALUES", array));
        for (int i = 0; i < added.size(); i++) {
            String name = added.get(i).name;
            String[] parameterTypes = added.get(i).parameterTypes;
            node.fields.add(new FieldNode(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC | Opcodes.ACC_FINAL | Opcodes.ACC_ENUM, name, "L" + type + ";", null, null));
            code.add(new FieldInsnNode(Opcodes.GETSTATIC, type, "$VALUES", array));
            code.add(new LdcInsnNode(ordinal + i));
            code.add(new TypeInsnNode(Opcodes.NEW, type));
            code.add(new InsnNode(Opcodes.DUP));
            code.add(new LdcInsnNode(name));
            code.add(new LdcInsnNode(ordinal + i));
            for (int j = 0; j < parameterTypes.length; j++) {
                code.add(new LdcInsnNode(type));
                code.add(new LdcInsnNode(i));
                code.add(new LdcInsnNode(j));
                code.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/chocohead/mm/api/ClassTinkerers", "argument", "(Ljava/lang/String;II)Ljava/lang/Object;"));
                code.add(new TypeInsnNode(Opcodes.CHECKCAST, Type.getType(parameterTypes[j]).getInternalName()));
            }
            code.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, type, "<init>", "(Ljava/lang/String;I" + String.join("", parameterTypes) + ")V"));
            code.add(new InsnNode(Opcodes.DUP_X2));
            code.add(new InsnNode(Opcodes.AASTORE));
            code.add(new FieldInsnNode(Opcodes.PUTSTATIC, type, name, "L" + type + ";"));
        }
        MethodNode clinit = node.methods.stream().filter(m -> m.name.equals("<clinit>")).findFirst().orElseThrow();
        for (AbstractInsnNode insn : clinit.instructions) {
            if (insn instanceof FieldInsnNode f && f.getOpcode() == Opcodes.PUTSTATIC && f.name.equals("$VALUES")) {
                clinit.instructions.insert(insn, code);
                break;
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }
}
